build:
	javac -d target/classes $$(find src stubs -name '*.java')

test: build
	java -ea -cp target/classes ScriptTest

.PHONY: build test
