#!/usr/bin/env bash
# Build step run by the pom (antrun, generate-sources): unpacks each AAR that Maven copied to
# target/aars, puts its classes in target/classes, mends the resource syntax that Debian's aapt
# rejects, and has aapt make R and the resource apk, which Robolectric loads through
# com/android/tools/test_config.properties.  Arguments: framework-res.apk, R packages (a:b:c).
set -euo pipefail
framework=$1 packages=$2
cd target
rm -rf aar && mkdir -p aar classes generated-sources/r test-classes/com/android/tools
res=()
for a in aars/*/*.aar; do
  d=aar/$(basename "$a" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "../../$a")
  [ -f "$d/classes.jar" ] && (cd classes && jar xf "../$d/classes.jar")
  [ -d "$d/res" ] && res+=(-S "$d/res")
done
rm -rf classes/META-INF
find aar -path '*/res/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
  -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
find aar -path '*/res/*' -name '*.xml' ! -path '*/res/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I "$framework" \
  -S ../src/main/res "${res[@]}" -J generated-sources/r -F app.apk --extra-packages "$packages"
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_resource_apk=$PWD/app.apk
android_custom_package=com.elnovo.irene_wallpaper
PROPS
