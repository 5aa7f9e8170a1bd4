#!/usr/bin/env bash
# Links src/main/res with the resources of every unpacked AAR through Debian's aapt, against the
# framework-res.apk of Android 10; writes the R classes, the resource APK that Robolectric reads,
# and puts each AAR's classes on the class path (target/classes).
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
gen="$target/generated-sources/r"
classes="$target/classes"
mkdir -p "$gen" "$classes"

res_args=()
packages="me.lib.bsi"
for file in "$target"/aars/*.aar; do
    aar="${file%.aar}"
    if [ ! -d "$aar" ] || [ "$file" -nt "$aar" ]; then
        rm -rf "$aar"; unzip -qo "$file" -d "$aar"
        # aapt 1 knows ids only as <item type="id">
        [ -d "$aar/res" ] && find "$aar/res" -name '*.xml' -path '*/values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        # and takes an attribute once in a styleable, a framework one without a format of its own
        [ -f "$aar/res/values/values.xml" ] && python3 - "$aar/res/values/values.xml" <<'PY'
import re, sys
path = sys.argv[1]
text = open(path, encoding="utf-8").read()
def once(match):
    seen = set()
    def keep(attr):
        name = re.search(r'name="([^"]+)"', attr.group(0)).group(1)
        if name in seen:
            return ""
        seen.add(name)
        if name.startswith("android:"):
            return re.sub(r' format="[^"]*"', "", attr.group(0))
        return attr.group(0)
    return re.sub(r'<attr [^>]*?(/>|>.*?</attr>)', keep, match.group(0), flags=re.S)
open(path, "w", encoding="utf-8").write(re.sub(r"<declare-styleable .*?</declare-styleable>", once, text, flags=re.S))
PY
        # and links a layout's @id to one defined further on only as @+id
        [ -d "$aar/res" ] && find "$aar/res" -name '*.xml' -path '*/layout*' -exec sed -i 's/="@id\//="@+id\//g' {} +
    fi
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$classes"
    for jar in "$aar"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        res_args+=(-S "$aar/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
        packages="$packages:$pkg"
    fi
done

# Kotlin reads the AAR classes from one jar
(cd "$classes" && jar cf "$target/aar-classes.jar" androidx com)

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -I "$framework" \
    --extra-packages "$packages" \
    -J "$gen" -F "$target/resources.ap_"

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=me.analy.in
PROPS
