#!/usr/bin/env bash
# Unpacks each AAR copied by maven-dependency-plugin (target/aar-files/*.aar ->
# target/aar/NAME/, target/aar-test-files/*.aar -> target/aar-test/NAME/), then compiles
# src/main/res together with the res/ of every unpacked AAR (target/aar/*) with
# Debian's aapt: writes R.java for the app package, for com.zw.base and for every library
# package (-J), and the binary resource apk Robolectric loads (android_resource_apk).
# Usage: aapt.sh <basedir> <builddir>    (called by maven-antrun-plugin in generate-sources)
set -euo pipefail
base=$1 build=$2
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] || {
  echo "aapt.sh: needs Debian's aapt and android-framework-res: run scripts/install-android-tools.sh" >&2
  exit 1
}

for kind in aar aar-test; do
  rm -rf "${build:?}/$kind"
  mkdir -p "$build/$kind"
  for f in "$build/$kind-files"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar)
    mkdir -p "$build/$kind/$name"
    unzip -q -o "$f" -d "$build/$kind/$name"
  done
done
# Library res written for aapt2: three spellings that Debian's aapt (v1) rejects, rewritten.
#  values: <id name="x"/> -> <item type="id" name="x"/>; a format= on an android: attr in a
#  <declare-styleable> ("already defined"); layouts etc.: forward @id/x -> @+id/x.
find "$build/aar" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
  -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
find "$build/aar" -path '*/res/*' -not -path '*/res/values*' -name '*.xml' \
  -exec sed -i 's#"@id/#"@+id/#g' {} +

args=(-S "$base/src/main/res")          # the app's own res first: it wins over the libraries'
extra=(com.zw.base)                     # app-side package that also needs an R
for aar in "$build"/aar/*/; do
  aar=${aar%/}
  [ -d "$aar/res" ] && args+=(-S "$aar/res")
  # a library needs its own R if it has resources (R.txt lists the symbols its classes use)
  if [ -d "$aar/res" ] || [ -s "$aar/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && extra+=("$pkg")
  fi
done
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")   # first -A wins
for aar in "$build"/aar/*/; do [ -d "${aar}assets" ] && args+=(-A "${aar}assets"); done

rm -rf "$build/generated-sources/r"
mkdir -p "$build/generated-sources/r"
extra_csv=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${args[@]}" \
  --extra-packages "$extra_csv" \
  -J "$build/generated-sources/r" \
  -F "$build/resources.ap_"
rm -f "$build/generated-sources/r/com/zw/petwise/Manifest.java"   # the app keeps its own Manifest class
echo "aapt.sh: R.java for com.zw.petwise and $extra_csv; resources in $build/resources.ap_"
