#!/usr/bin/env bash
# Android resource step of the Maven build (run by pom.xml in generate-sources; needs Debian's aapt and android-framework-res).
# 1. unpacks each AAR (target/aar-files, copied by Maven) and puts its classes on the class path (target/classes; androidx.test:monitor's in
#    target/test-aar-classes, on the test class path), 2. compiles every AAR's res/ and src/main/res with aapt2, 3. links them against Debian's
#    framework-res.apk into target/app.apk, giving each resource of com/zenratix/kankan/R.java that R's id (stable ids),
#    4. writes the library R classes to target/generated-sources/r (the app keeps its own R.java).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar-classes $T/test-aar-classes $T/classes $T/res $T/generated-sources/r
libs=() ; pkgs=()
for a in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  [ -d "$d" ] && [ "$d" -nt "$a" ] || { rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"; }
done
for d in $T/aar/*/; do
  name=$(basename "$d")
  out=$T/aar-classes; case "$name" in monitor*) out=$T/test-aar-classes;; esac
  for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    [ "$d/res" -nt $T/res/$name.zip ] || [ ! -f $T/res/$name.zip ] && aapt2 compile --dir "$d/res" -o $T/res/$name.zip
    libs+=(-R $T/res/$name.zip)
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$d/res" ] && pkgs+=("$p")
done
cp -r $T/aar-classes/. $T/classes/
rm -f $T/res/app.zip
aapt2 compile --dir src/main/res -o $T/res/app.zip
# stable ids: one line per entry of the app's R.java (styleable arrays left out)
awk '/public static final class/ {type=$5} /public static final int [A-Za-z_0-9]+ = [0-9]+;/ && type!="styleable" {
  gsub(";",""); printf "com.zenratix.kankan:%s/%s = 0x%08x\n", type, $5, $7 }' \
  src/main/java/com/zenratix/kankan/R.java > $T/stable-ids.txt
rm -rf $T/generated-sources/r/*
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml --auto-add-overlay "${libs[@]}" -R $T/res/app.zip \
  "${assets[@]}" --java $T/generated-sources/r --extra-packages "$extra" --stable-ids $T/stable-ids.txt -o $T/app.apk
rm -f $T/generated-sources/r/com/zenratix/kankan/R.java
