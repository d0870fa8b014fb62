#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources). It
#  1. unpacks the AARs that copy-dependencies put in target/aars (target/test-aars for test scope):
#     their classes go straight into target/classes (target/test-classes), their res/ is kept for aapt;
#  2. links src/main/res and the AARs' res/ with aapt into R (target/generated-sources/r) and the
#     resource APK target/resources.ap_, and writes Robolectric's test_config.properties;
#  3. links every source file of src/main/java and stubs/ (but the stand-in servers, stubs/*-server,
#     which are compiled with the tests) not named in build-tools/excluded.txt
#     into target/included-sources, the source root that kotlinc and javac compile; src/test/java
#     likewise into target/included-test-sources (a test waits there for the files it tests).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
framework=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
unpacked=$target/aar-unpacked
mkdir -p "$unpacked" "$target/classes" "$target/test-classes"

unpack() { # $1 = folder of AARs, $2 = folder for their classes
  [ -d "$1" ] || return 0
  for aar in "$1"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$unpacked/$name
    if [ ! -f "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      touch "$dir/.done"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
    rm -f "$2"/META-INF/*.SF "$2"/META-INF/*.RSA "$2"/META-INF/*.DSA "$2"/module-info.class
  done
}
unpack "$target/aars" "$target/classes"
unpack "$target/test-aars" "$target/test-classes"

# aapt 1 reads the libraries' res only after three textual fixes
res_args=(-S "$base/src/main/res")
# the stand-ins' own resources (the attributes they read), stubs/<lib>/res
for dir in "$base"/stubs/*/res/; do
  if [ -d "$dir" ]; then res_args+=(-S "${dir%/}"); fi
done
packages=()
for dir in "$unpacked"/*/; do
  [ -d "$dir/res" ] || continue
  # the old support library, which SmartRefreshLayout's classes use: its classes only
  case $(basename "$dir") in support-compat-*|viewpager-28*|recyclerview-v7-*|coordinatorlayout-28*|design-28*) continue;; esac
  if [ ! -d "$dir/res-aapt1" ]; then
    cp -r "$dir/res" "$dir/res-aapt1"
    find "$dir/res-aapt1" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$dir/res-aapt1" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
  res_args+=(-S "$dir/res-aapt1")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
# com.qq.e and com.kwad.sdk: the code reads the merged resources through the ad SDKs' R classes;
# com.allen.library: CommonUtils reads the shape-views stand-in's styleable through its R
packages+=(com.qq.e com.kwad.sdk com.allen.library)
# R for the tools packages whose R.java is not in the sources
packages+=(com.ralterix.android.tools.{widget,loan,formula,redenvelope,netlib,calendar,conversion})
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" \
  -A "$base/src/main/assets" --custom-package com.csxh.health --extra-packages "$extra" \
  -J "$gen" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.csxh.health
PROPS

included=$target/included-sources
rm -rf "$included" "$target/included-test-sources"; mkdir -p "$included" "$target/included-test-sources"
grep -vE '^\s*(#|$)' "$base/build-tools/excluded.txt" | sed 's/\s*$//' > "$target/excluded.list" || true
for root in "$base/src/main/java" "$base"/stubs/*/ "$base/src/test/java"; do
  [ -d "$root" ] || continue
  case $root in *-server/) continue;; esac # the stand-in servers are compiled with the tests
  included=$target/included-sources
  case $root in */src/test/java) included=$target/included-test-sources;; esac # tests of files not yet in
  (cd "$root" && find . -type f \( -name '*.kt' -o -name '*.java' \) -not -name '*.2.kt' | sed 's#^\./##') |
  while read -r file; do
    rel=${root#"$base"/}; rel=${rel%/}/$file
    grep -qxF "$rel" "$target/excluded.list" && continue
    mkdir -p "$included/$(dirname "$file")"
    ln -sf "$root/$file" "$included/$file"
  done
done
