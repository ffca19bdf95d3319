#!/usr/bin/env bash
# Run by Maven at generate-sources, after the AARs are copied to target/aar: puts each AAR's
# classes on the class path (target/classes), links src/main/res with every AAR's res through
# Debian's aapt (v1) into target/resources.ap_ and the R sources, and tells Robolectric where
# the manifest and that resource apk are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar-unpacked" "$t/generated-sources/r"
mkdir -p "$t/aar-unpacked" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=() packages=()
for aar in "$t"/aar/*.aar; do
    d=$t/aar-unpacked/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    unzip -qo "$d/classes.jar" -d "$t/classes"
    if [ -n "$(find "$d/res" -type f 2>/dev/null)" ]; then
        # aapt v1 knows no <id name="…"/> tag.
        find "$d/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$d/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I "$framework" -A src/main/assets \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat >"$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=ru.rentera.tristaslovmudrosti
EOF
