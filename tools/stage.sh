# Stages src/main/java into target/src less the files listed in $1 (paths under src/main/java, one a line).
set -e
rm -rf target/src; mkdir -p target; cp -r src/main/java target/src
grep -v '^#' "$1" | while read -r p; do [ -n "$p" ] && rm -f "target/src/$p"; done
exit 0
