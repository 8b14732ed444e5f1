#!/bin/bash
# Android build step for the Maven build: unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the compile and test class paths, runs Debian's aapt over the app's and the
# AARs' resources (R classes and resources.ap_), and tells Robolectric where the merged app lives.
# Usage: android-prep.sh <project dir> <target dir>
set -euo pipefail
base=$1; target=$2
fw=/usr/share/android-framework-res/framework-res.apk
x=$target/aar-x
mkdir -p "$x" "$target/aar-classes/main" "$target/aar-classes/test" "$target/android" "$target/generated-sources/aapt"
# A fresh copy of the sources in the build: pom.xml's list of left-out files applies to it.
rm -rf "$target/src-main"

# 1. Unpack each AAR once; its classes.jar and libs/*.jar go onto the class path of its scope
#    (target/classes or target/test-classes, laid anew from them on each build: no stale classes stay).
for scope in main test; do
  [ -d "$target/aar/$scope" ] || continue
  out=$target/aar-classes/$scope
  for aar in "$target"/aar/$scope/*.aar; do
    name=$(basename "$aar" .aar); d=$x/$scope/$name
    if [ ! -f "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -qo "$aar" -d "$d"
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && { unzip -qo "$j" -d "$out"; }
      done
      touch "$d/.done"
    fi
  done
done

rm -rf "$target/classes" "$target/test-classes"
cp -a "$target/aar-classes/main" "$target/classes"
cp -a "$target/aar-classes/test" "$target/test-classes"

# 2. Clean the AAR resources for aapt v1: aapt2's <id name=".."/> shorthand, and android: attributes
#    that the API 29 framework-res does not know (android:lStar).
known=$target/android/framework-attrs.txt
[ -s "$known" ] || aapt dump resources "$fw" | sed -n 's/.*android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$known"
resargs=(); pkgs=()
for d in "$x"/main/*/; do
  [ -d "$d/res" ] || continue
  if [ ! -f "$d/.res-clean" ]; then
    grep -rlE '<id name=' "$d/res" 2>/dev/null | xargs -r sed -i -E 's/<id name="([^"]*)"[^>]*\/>/<item type="id" name="\1"\/>/g' || true
    for a in $(grep -rhoE 'android:[A-Za-z0-9_]+' "$d/res" | sed 's/android://' | sort -u | comm -23 - "$known" || true); do
      grep -rl "android:$a\b" "$d/res" | xargs -r sed -i -E "/<item name=\"android:$a\"/d; s/ android:$a=\"[^\"]*\"//g; s/<attr name=\"android:$a\"\/>//g" || true
    done
    touch "$d/.res-clean"
  fi
  resargs+=(-S "$d/res")
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

# 3. aapt: R.java for the app and each AAR package, and the resource table Robolectric loads.
ap=$target/android/resources.ap_
manifest=$base/src/main/AndroidManifest.xml
if [ ! -f "$ap" ] || [ -n "$(find "$manifest" "$base/src/main/res" "$x"/main/*/.res-clean -newer "$ap" 2>/dev/null | head -1)" ]; then
  extra=$(IFS=:; echo "${pkgs[*]}")
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" -S "$base/src/main/res" "${resargs[@]}" \
    -I "$fw" -J "$target/generated-sources/aapt" --extra-packages "$extra" -F "$ap"
fi

# 4. Where Robolectric finds the app's manifest and resources.
cfg=$target/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<P
android_merged_manifest=$manifest
android_resource_apk=$ap
android_custom_package=com.dratezo.csmanager
P
