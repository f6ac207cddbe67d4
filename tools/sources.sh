#!/bin/bash
# Copies src/main/java to target/src-main (hard links), less the first-commit files that are still left
# out of the build: one path a line in left-out.txt (relative to src/main/java; '#' starts a comment).
set -euo pipefail
BASE=${1:?basedir}; OUT=$BASE/target/src-main
rm -rf "$OUT"; mkdir -p "$BASE/target"
cp -al "$BASE/src/main/java" "$OUT"
sed 's/#.*//' "$BASE/left-out.txt" | while read -r f; do [ -n "$f" ] && rm -f "$OUT/$f"; done
echo "sources: $(find "$OUT" -name '*.kt' -o -name '*.java' | wc -l) files in the build"
