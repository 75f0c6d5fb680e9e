#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class paths and runs Debian's aapt:
# R for the app and every library, and the resources archive that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
rm -rf "$T/aar-x" "$T/lib-res" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/lib-res" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
S=(); P=()
for kind in main test; do
  for a in "$T/aar/$kind"/*.aar; do
    n=$(basename "$a" .aar); d="$T/aar-x/$n"
    unzip -qo "$a" -d "$d"
    out="$T/classes"; [ "$kind" = test ] && out="$T/test-classes"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
    if [ "$kind" = main ] && [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
      cp -r "$d/res" "$T/lib-res/$n"; S+=(-S "$T/lib-res/$n")
      P+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
  done
done
# What this aapt rejects in the libraries' res (never in the app's own res).
find "$T/lib-res" -path '*/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
find "$T/lib-res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${S[@]}" "${A[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${P[@]}" | sort -u | paste -sd:)" -F "$T/resources.ap_"
printf 'android_resource_apk=%s\nandroid_custom_package=io.japp.norvozo\n' "$(realpath "$T")/resources.ap_" \
  > "$T/test-classes/com/android/tools/test_config.properties"
