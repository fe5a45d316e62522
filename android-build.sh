#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars (their classes go to target/classes, or to
# target/test-classes for test-only ones), then compiles the app's resources with theirs by
# Debian's aapt into target/app.apk and R.java per package, and writes test_config.properties
# for Robolectric.
set -e
cd "$(dirname "$0")"
T=target
# facades of an earlier build would hide kotlin-stdlib's from the compiler
rm -rf $T/classes/kotlin $T/classes/META-INF/douyinweight.kotlin_module
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
RES=(-S src/main/res)
PKGS=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    python3 -m zipfile -e "$aar" "$dir"
    out=$T/classes
    case "$name" in monitor-*|espresso-*) out=$T/test-classes ;; esac
    [ -f "$dir/classes.jar" ] && python3 -m zipfile -e "$dir/classes.jar" "$out"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # the old support library is there for its classes only: its resources clash with androidx's
  case "$pkg" in android.support.*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES+=(-S "$dir/res")
    # aapt 1 reads no <id> tag, no framework attribute given a format or named twice in
    # one declare-styleable, and no @id/ that no @+id/ made
    python3 - "$dir/res" <<'PY'
import glob, re, sys
for f in glob.glob(sys.argv[1] + '/layout*/*.xml'):
    s = open(f, encoding='utf-8').read()
    if '"@id/' in s:
        open(f, 'w', encoding='utf-8').write(s.replace('"@id/', '"@+id/'))
for f in glob.glob(sys.argv[1] + '/values*/*.xml'):
    s = open(f, encoding='utf-8').read()
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    def dedupe(m):
        seen = set()
        def keep(a):
            if a.group(1) in seen:
                return ''
            seen.add(a.group(1))
            return a.group(0)
        return re.sub(r'<attr name="([^"]+)"[^>]*?/>', keep, m.group(0))
    t = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, t, flags=re.S)
    t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
    if t != s:
        open(f, 'w', encoding='utf-8').write(t)
PY
  fi
  [ -n "$pkg" ] && PKGS+=("$pkg")
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$EXTRA" -J $T/generated-sources/r -F $T/app.apk
# the app reads assets/info.json through the class loader
mkdir -p $T/classes/assets && cp src/main/assets/* $T/classes/assets/
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/app.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.ralmelio.douyinweight
PROPS
