#!/usr/bin/env bash
# Maven puts no .aar on a classpath: this unpacks each AAR dependency into its own folder, copies its classes into
# target/classes (test-only ones into target/test-aar-classes, which surefire adds), and runs aapt for R and the resource apk Robolectric reads.
set -euo pipefail
T=target
rm -rf $T/aar $T/test-aar-classes && mkdir -p $T/aar $T/classes $T/test-aar-classes $T/generated-sources/r
n=0; res=(); pkgs=com.mellevia.recycleview
unpack() { # $1 the aar, $2 where its classes go
  n=$((n + 1)); local d=$T/aar/$n
  unzip -qo "$1" -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
    pkgs="$pkgs:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)"
    case "$1" in */androidx/core/core/*|*/androidx/coordinatorlayout/*) ;; *) res+=(-S $d/res) ;; esac
  fi
}
compile=$(tr ':' '\n' < $T/aars-compile.txt)
for a in $compile; do unpack "$a" $T/classes; done
for a in $(tr ':' '\n' < $T/aars-test.txt); do grep -qxF "$a" <<< "$compile" || unpack "$a" $T/test-aar-classes; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$(tr ':' '\n' <<< "$pkgs" | sort -u | paste -sd:)" -F $T/resources.ap_
