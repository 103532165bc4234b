#!/bin/sh
# Run by the pom's antrun step (generate-sources, from the project base dir) after it has copied every
# AAR dependency to target/aar/<scope>/. For each AAR: unzip it, unzip its classes.jar into target/classes (or
# target/test-classes for test scope), add its res/ as an aapt overlay, and ask for an R.java in its
# package if its classes read that R. Then aapt writes all R.java files and the resources apk.
# $1: framework-res.apk to compile against.
set -eu
t=target res="-S src/main/res" pkgs=""
for aar in $t/aar/*/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
  case $aar in $t/aar/test/*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  unzip -qo "$d/classes.jar" -d "$out"
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res="$res -S $d/res"
  pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
  unzip -p "$d/classes.jar" | grep -qa "$(echo "$pkg" | tr . /)/R\\$" && pkgs="$pkgs${pkgs:+:}$pkg"
done
echo "aar.sh: --extra-packages $pkgs"
mkdir -p $t/generated-sources/r
# shellcheck disable=SC2086 # $res is a word list of -S options
aapt package -f -m --auto-add-overlay --extra-packages "$pkgs" -J $t/generated-sources/r \
  -M src/main/AndroidManifest.xml $res -A src/main/assets -I "$1" -F $t/resources.ap_
