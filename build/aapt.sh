#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources. Needs: apt-get install aapt android-framework-res
#  1. unpacks the .aar files that maven-dependency-plugin copied to target/aar/ and puts their
#     classes into target/classes (on every later classpath: kotlinc, javac, surefire);
#  2. compiles app + library resources with Debian's aapt (v1) into target/app.ap_
#     (binary resources for Robolectric) and target/generated-sources/r/<app pkg>/R.java;
#  3. writes a small R.java for every library package whose nested classes extend the app's.
set -euo pipefail
cd "$(dirname "$0")/.."
PKG="$1"                       # the app package (manifest package)
T=target
FW=/usr/share/android-framework-res/framework-res.apk   # API 29 framework resources
command -v aapt >/dev/null && [ -f "$FW" ] || {
  echo "need Debian's aapt + framework-res: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# API 29's framework-res lacks android:attr/lStar (API 31), which androidx.core >= 1.7 declares in a
# styleable. Add it through a tiny extra "android" package with the attr at its real id 0x01010647.
mkdir -p "$T/fw-extra/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$T/fw-extra/AndroidManifest.xml"
cat > "$T/fw-extra/res/values/attrs.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$T/fw-extra/AndroidManifest.xml" -S "$T/fw-extra/res" -F "$T/fw-extra.apk"

res_args=(-S src/main/res)     # app first: with --auto-add-overlay the later -S dirs are overlays
pkgs=(com.pelleza.link com.microblink)       # library R classes the code names (bank-link SDK) and scanning SDK
mkdir -p "$T/classes"
for aar in $(ls "$T"/aar/*.aar 2>/dev/null | sort); do
  d="${aar%.aar}"
  rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  if [ -d "$d/res" ]; then
    # aapt2-isms that aapt v1 rejects: <id name=x/>, and android: attrs re-declared with a format
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr [^>]*name="android:/s# format="[^"]*"##' {} +
    res_args+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$PKG" ] && pkgs+=("$p")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
done
rm -f "$T/classes/META-INF/MANIFEST.MF"   # keep META-INF/*.kotlin_module: kotlinc needs them for top-level functions

R="$T/generated-sources/r"
rm -rf "$R"; mkdir -p "$R"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
# grep drops aapt's harmless complaints about the lStar overlay's entry count
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I "$FW" -I "$T/fw-extra.apk" "${res_args[@]}" "${assets[@]}" \
  -J "$R" -F "$T/app.ap_" 2> >(grep -vE 'entry count inconsistent|is beyond type entryCount' >&2)

APP_R="$R/${PKG//.//}/R.java"
sed -i 's/public static final class /public static class /' "$APP_R"
types=$(sed -n 's/.*public static class \([a-z_]*\) {.*/\1/p' "$APP_R")
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  mkdir -p "$R/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $PKG.R.$t {}"; done
    echo "}"; } > "$R/${p//.//}/R.java"
done
