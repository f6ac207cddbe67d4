#!/bin/bash
# Copies src/main/java to target/src-main (hard links), less the first-commit files that are still left
# out of the build: one path a line in left-out.txt (or the list given second) (relative to src/main/java; '#' starts a comment).
set -euo pipefail
BASE=${1:?basedir}; LIST=${2:-$BASE/left-out.txt}; OUT=$BASE/target/src-main
rm -rf "$OUT"; mkdir -p "$BASE/target"
cp -al "$BASE/src/main/java" "$OUT"
sed 's/#.*//' "$LIST" | while read -r f; do if [ -n "$f" ]; then rm -f "$OUT/$f"; fi; done
echo "sources: $(find "$OUT" -name '*.kt' -o -name '*.java' | wc -l) files in the build"
