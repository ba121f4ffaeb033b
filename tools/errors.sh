# Lists every compile error of the whole tree, as if build-excludes.txt were empty: Kotlin's (kotlinc reads the Java
# sources too), then Java's (javac without the Kotlin step, so it sees the Kotlin classes of the last normal build).
# Paths are under src/main/java. Run from the repo root: sh tools/errors.sh
mvn -B compile -P whole 2>&1 | grep -E '^\[ERROR\] /.*\.kt: ' | sed "s|$(pwd)/target/src/||"
mvn -B compile -P whole -Dkotlin.phase=none 2>&1 | grep -E '^\[ERROR\] /.*\.java:\[' | sed "s|$(pwd)/target/src/||"
exit 0
