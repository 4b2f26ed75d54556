#!/usr/bin/env bash
# Android resource step for the plain-Maven build (run by maven-antrun in phase generate-sources,
# after maven-dependency-plugin copied the AARs to target/aar-files and target/aar-test-files).
#  1. unpack each AAR into its own dir target/aar/<name>/ (test ones: target/aar-test/<name>/)
#     and patch aapt2-only syntax in its res/ so that aapt v1 accepts it
#  2. aapt v1: app res + every AAR's res -> target/resources.ap_ (binary resources APK for Robolectric)
#     and R.java for the app package (target/generated-sources/r)
#  3. R.java for every library package: names from the AAR's R.txt, ids from the merged table
#  4. com/android/tools/test_config.properties on the test class path (Robolectric "build system API")
set -euo pipefail
base=$(cd "$(dirname "$0")/../.." && pwd)
T="${T:-$base/target}"
FW="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
manifest="$base/src/main/AndroidManifest.xml"
pkg_of() { tr '\n' ' ' < "$1" | sed -n 's/.*package="\([^"]*\)".*/\1/p'; }
unpack() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else mkdir -p "$2" && (cd "$2" && jar xf "$1"); fi; }

# --- 1. unpack + normalise -------------------------------------------------------------
for kind in aar aar-test; do
  mkdir -p "$T/$kind"
  for f in "$T/$kind-files"/*.aar; do
    [ -e "$f" ] || continue
    d="$T/$kind/$(basename "$f" .aar)"
    [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
    rm -rf "$d"; unpack "$f" "$d"
    [ -d "$d/res" ] || continue
    # <id name="x"/>                      -> <item type="id" name="x"/>
    # <attr format="f" name="android:x"/> -> <attr name="android:x"/>  (v1 refuses to re-declare framework attrs)
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"( */>|>[^<]*</id>)#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    # forward references "@id/x" in layouts etc. (aapt2 resolves them, v1 does not) -> "@+id/x"
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  done
done

# --- 2. aapt v1 --------------------------------------------------------------------------
# app first: with several -S/-A, the first definition of a resource wins
args=(-S "$base/src/main/res")
if [ -d "$base/src/main/assets" ]; then args+=(-A "$base/src/main/assets"); fi
for d in "$T"/aar/*/; do
  if [ -d "$d/res" ]; then args+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then args+=(-A "$d/assets"); fi
done
gen="$T/generated-sources/r"
rm -rf "$gen" "$T/rtxt"; mkdir -p "$gen" "$T/rtxt"
aapt package -f -m --auto-add-overlay -M "$manifest" "${args[@]}" -I "$FW" \
     -J "$gen" --output-text-symbols "$T/rtxt" -F "$T/resources.ap_"

# --- 3. library R classes ----------------------------------------------------------------
# Each library's classes.jar references <its package>.R.<type>.<name>; the AAR's R.txt lists exactly
# those names (with placeholder ids). Emit them with the merged ids (far smaller than aapt's
# --extra-packages, which copies the whole table into every package: 134 MB of R.java here).
app_pkg=$(pkg_of "$manifest")
declare -A rfiles=()
for d in "$T"/aar/*/; do
  if [ -s "$d/R.txt" ]; then p=$(pkg_of "$d/AndroidManifest.xml"); rfiles[$p]+="${d}R.txt"$'\n'; fi
done
for p in "${!rfiles[@]}"; do
  [ "$p" != "$app_pkg" ] || continue
  mapfile -t files < <(printf '%s' "${rfiles[$p]}")
  out="$gen/${p//.//}/R.java"; mkdir -p "$(dirname "$out")"
  awk -v pkg="$p" '
    FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; jt[k] = $1; next }
    { k = $2 " " $3; if (!(k in val) || seen[k]++) next; types[$2] = 1
      body[$2] = body[$2] sprintf("    public static %s %s = %s;\n", jt[k], $3, val[k]) }
    END { printf "/* generated from the AAR R.txt + merged resource ids */\npackage %s;\n\npublic final class R {\n", pkg
          for (t in types) printf "  public static final class %s {\n%s  }\n", t, body[t]
          print "}" }' "$T/rtxt/R.txt" "${files[@]}" > "$out"
done

# --- 4. Robolectric wiring -----------------------------------------------------------------
cfg="$T/test-classes/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$T/resources.ap_
android_custom_package=$app_pkg
PROPS
