#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after dependency:copy-dependencies
# copied the aars into target/aars/ (compile/runtime scope) and target/test-aars/ (all scopes).
#  - unzips each aar; its classes.jar (+ libs/*.jar) is extracted into target/classes
#    (test-only aars: into target/test-classes), so javac, kotlinc and surefire see them
#  - runs aapt over app res + all aar res: R.java for the app + every library package,
#    and the binary resource apk target/resources.ap_
#  - writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE="$1"; TARGET="$2"
AARS="$TARGET/aars"; TEST_AARS="$TARGET/test-aars"; EXPLODED="$TARGET/aars-exploded"
GEN="$TARGET/generated-sources/r"
APK="$TARGET/resources.ap_"
TCDIR="$TARGET/generated-test-resources/robolectric/com/android/tools"
FRAMEWORK="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
MANIFEST="$BASE/src/main/AndroidManifest.xml"
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$GEN" "$TARGET/classes" "$TARGET/test-classes" "$TCDIR"
rm -rf "$EXPLODED"; mkdir -p "$EXPLODED"

extract_jar() { # jar destdir   (the libraries' META-INF is not wanted in target/classes)
  local rc=0
  unzip -qqo "$1" -d "$2" -x 'META-INF/*' >/dev/null 2>&1 || rc=$?
  # 11 = "excluded filename not matched" (jar without META-INF): fine
  [ $rc -eq 0 ] || [ $rc -eq 11 ] || { echo "unzip $1 failed: $rc" >&2; exit 1; }
}

res_args=(-S "$BASE/src/main/res")
pkgs=()
explode() { # aar destclasses
  local aar="$1" dest="$2" d
  d="$EXPLODED/$(basename "${aar%.aar}")"
  mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && extract_jar "$d/classes.jar" "$dest"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && extract_jar "$j" "$dest"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  # every library with symbols in R.txt gets its own R class (as the Android Gradle plugin does)
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
}
for aar in "$AARS"/*.aar; do explode "$aar" "$TARGET/classes"; done
for aar in "$TEST_AARS"/*.aar; do
  [ -f "$AARS/$(basename "$aar")" ] || explode "$aar" "$TARGET/test-classes"
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$APP_PKG" | paste -sd:)
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs; R for $APP_PKG + $extra"

assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")

rm -f "$APK"
aapt package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  -M "$MANIFEST" \
  "${res_args[@]}" \
  ${assets[@]+"${assets[@]}"} \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  -F "$APK" \
  --extra-packages "$extra"

cat > "$TCDIR/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
