#!/usr/bin/env bash
# usage: unpack-aars.sh AARS CLASSES [RES]
# Unpacks every aar in AARS: its classes.jar and libs/*.jar into CLASSES (kotlin_module files
# kept, so kotlinc sees the libraries' top-level functions), and, with RES, its res/, R.txt and
# package name into RES/<aar>/ for aapt.
set -euo pipefail
aars=$1 classes=$2 res=${3:-}
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT
mkdir -p "$classes"
[ -n "$res" ] && rm -rf "$res" && mkdir -p "$res"
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  rm -rf "$tmp/x" && mkdir -p "$tmp/x"
  unzip -qo "$aar" -d "$tmp/x"
  for jar in "$tmp"/x/classes.jar "$tmp"/x/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' -d "$classes"
  done
  [ -n "$res" ] || continue
  out="$res/$name"
  mkdir -p "$out"
  [ -d "$tmp/x/res" ] && cp -r "$tmp/x/res" "$out/res"
  [ -f "$tmp/x/R.txt" ] && cp "$tmp/x/R.txt" "$out/R.txt"
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/x/AndroidManifest.xml" | head -1 > "$out/package"
done
