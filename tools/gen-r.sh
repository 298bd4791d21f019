#!/usr/bin/env bash
# Android resource + AAR step for a Maven-only build (no AGP, no Android SDK).
# Run by maven-antrun-plugin in the generate-sources phase (see pom.xml):
#
#   tools/gen-r.sh <project.basedir> <project.build.directory> <app package>
#
# Inputs
#   <target>/aar-files/main/**.aar   AARs of compile scope  (maven-dependency-plugin copy-dependencies)
#   <target>/aar-files/all/**.aar    AARs of every scope    (idem); all - main = test-only AARs
#   <basedir>/src/main/AndroidManifest.xml, <basedir>/src/main/res
# Outputs
#   <target>/classes/        classes.jar + libs/*.jar of every compile AAR, unzipped
#   <target>/test-classes/   same for test-only AARs
#   <target>/generated-sources/aapt/**/R.java   R of the app package (aapt) and of every AAR package whose
#                                               R.txt is not empty (tools/lib-r.pl: the AAR's symbols, app ids)
#   <target>/android/resources.ap_              binary resources (for Robolectric)
#   <target>/android/res/<aar>/                 the AAR res folders as fed to aapt (patched copies, see aapt1-compat.pl)
#   <target>/android/res-generated/values/ids.xml  ids/attrs declared for aapt v1
#   <target>/android/AndroidManifest.xml        manifest for Robolectric: the app manifest merged with
#                                               every AAR manifest (when MERGER_CP is set), else a copy
#   <target>/android/R.txt                      every symbol of the table (aapt --output-text-symbols)
#   <target>/android/lib-manifests.txt, framework-public.txt, aapt.log, manifest-merger.log
#
# Environment
#   AAPT           aapt v1 binary                 (default: aapt, Debian package "aapt")
#   FRAMEWORK_RES  framework resources for -I     (default: Debian package "android-framework-res")
#   APP_R=false    do not keep the generated R of the app package (the app ships a hand-written R)
#   MERGER_CP      class path of com.android.tools.build:manifest-merger (the pom passes it): merge manifests
#
# Needs: bash, coreutils, sed, grep, perl (perl-base), unzip, java, aapt, android-framework-res.
set -euo pipefail
export LC_ALL=C

BASEDIR=${1:?basedir}
TARGET=${2:?build directory}
APP_PACKAGE=${3:?app package}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_R=${APP_R:-1}

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
AAR_MAIN=$TARGET/aar-files/main
AAR_ALL=$TARGET/aar-files/all
WORK=$TARGET/android
GEN=$TARGET/generated-sources/aapt

command -v "$AAPT" >/dev/null || { echo "gen-r.sh: '$AAPT' not found: apt-get install aapt" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "gen-r.sh: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "gen-r.sh: unzip not found: apt-get install unzip" >&2; exit 1; }

# Up to date? (fingerprint of every input; kept inside classes/ and test-classes/ so that wiping
# either one forces a rerun)
fingerprint=$( { echo "$APP_PACKAGE $APP_R ${EXTRA_R_PACKAGES:-} $AAPT $FRAMEWORK_RES ${MERGER_CP:-}"
                 find "$AAR_ALL" "$AAR_MAIN" -name '*.aar' -printf '%P %s %T@\n' | sort
                 find "$MANIFEST" "$APP_RES" "$BASEDIR/src/main/assets" "$0" "$(dirname "$0")"/*.pl -type f -printf '%p %s %T@\n' 2>/dev/null | sort
               } | md5sum | cut -d' ' -f1)
FP_MAIN=$TARGET/classes/META-INF/android-aars.fingerprint
FP_TEST=$TARGET/test-classes/META-INF/android-aars.fingerprint
if [ "$(cat "$FP_MAIN" 2>/dev/null)" = "$fingerprint" ] && [ "$(cat "$FP_TEST" 2>/dev/null)" = "$fingerprint" ] \
   && [ -f "$WORK/resources.ap_" ] && [ -d "$GEN" ]; then
  echo "gen-r.sh: up to date"
  exit 0
fi

rm -rf "$WORK" "$GEN" "$TARGET/aar" "$FP_MAIN" "$FP_TEST"
mkdir -p "$WORK/res" "$GEN" "$TARGET/aar" "$TARGET/classes" "$TARGET/test-classes"

# Public resources of the (API 29) framework-res, as type/name; AAR resources may use newer ones.
"$AAPT" dump resources "$FRAMEWORK_RES" 2>/dev/null \
  | perl -ne 'print "$1/$2\n" if m{spec resource 0x01\w+ android:(\w+)/([\w.]+): flags=0x(\w+)} && (hex($3) & 0x40000000)' \
  | sort -u > "$WORK/framework-public.txt"
sed -n 's#^attr/##p' "$WORK/framework-public.txt" > "$WORK/framework-attrs.txt"

packages=()
lib_r_args=()
manifests=()
res_args=()
: > "$WORK/classes-main.txt"; : > "$WORK/classes-test.txt"

# ---------------------------------------------------------------- 1. AARs
while IFS= read -r aar; do
  rel=${aar#"$AAR_ALL"/}; rel=${rel%.aar}          # androidx/core/core/1.13.1/core-1.13.1
  name=$(basename "$rel")
  dir=$TARGET/aar/$rel
  mkdir -p "$dir"
  rc=0; unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$dir" 2>/dev/null || rc=$?
  [ $rc -eq 0 ] || [ $rc -eq 11 ] || { echo "gen-r.sh: cannot unzip $aar (unzip exit $rc)" >&2; exit 1; }  # 11: some entry absent
  if [ -f "$AAR_MAIN/$rel.aar" ]; then scope=main; out=$TARGET/classes; else scope=test; out=$TARGET/test-classes; fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -Z1 "$jar" | grep -v '/$' | grep -v '^META-INF/MANIFEST.MF$' | grep -v '^META-INF/.*\.kotlin_module$' \
      | sed "s#\$# $name#" >> "$WORK/classes-$scope.txt" || true
    kms=$(unzip -Z1 "$jar" | grep '^META-INF/[^/]*\.kotlin_module$' || true)
    if [ -n "$kms" ]; then unzip -qo "$jar" -d "$out" -x 'META-INF/*.kotlin_module'; else unzip -qo "$jar" -d "$out"; fi
    # Kotlin module files (the index of top-level functions) are named after the Gradle module only
    # (compose_release.kotlin_module in several AARs), so in one directory they would overwrite each
    # other and hide top-level functions from kotlinc: each is kept under a unique name.
    for km in $kms; do
      mkdir -p "$out/META-INF"
      unzip -p "$jar" "$km" > "$out/META-INF/${name}--$(basename "$km")"
    done
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  manifests+=("$dir/AndroidManifest.xml")
  if [ -n "$pkg" ]; then
    if [ -s "$dir/R.txt" ]; then lib_r_args+=("$pkg=$dir/R.txt")      # its code reads $pkg.R
    elif [ ! -f "$dir/R.txt" ]; then packages+=("$pkg"); fi           # no R.txt (very old AAR): full R via aapt
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$WORK/res/$name"
    res_args+=(-S "$WORK/res/$name")
  fi
done < <(find "$AAR_ALL" -name '*.aar' | sort)

rm -f "$TARGET/classes/META-INF/MANIFEST.MF" "$TARGET/test-classes/META-INF/MANIFEST.MF"

# Same file from two AARs would silently overwrite (classes, META-INF/*.kotlin_module, services).
dups=$(cat "$WORK/classes-main.txt" "$WORK/classes-test.txt" | awk '{print $1}' | sort | uniq -d | head -20)
if [ -n "$dups" ]; then
  echo "gen-r.sh: WARNING: files present in more than one AAR (last one wins):" >&2
  for d in $dups; do grep -h "^$d " "$WORK/classes-main.txt" "$WORK/classes-test.txt" | sed 's/^/  /' >&2; done
fi

# ---------------------------------------------------------------- 2. make AAR res readable by aapt v1
# (<id/> and <macro> tags, duplicate styleable attrs, android: attrs newer than API 29: see the script)
perl "$(dirname "$0")/aapt1-compat.pl" "$WORK/res" "$WORK/framework-public.txt" "$WORK/res-generated" \
  | sed 's/^/gen-r.sh: /' >&2
res_args+=(-S "$WORK/res-generated")

# ---------------------------------------------------------------- 3. merged manifest
# Robolectric (binary resources mode) reads the manifest compiled into resources.ap_, so the
# manifest given to aapt is the merged one: app + every AAR (activities such as ui-test-manifest's
# ComponentActivity, androidx.startup's InitializationProvider, ...), as AGP would do.
IFS=: ; printf '%s' "${manifests[*]}" > "$WORK/lib-manifests.txt"; unset IFS
if [ -n "${MERGER_CP:-}" ]; then
  java -cp "$MERGER_CP" com.android.manifmerger.Merger --main "$MANIFEST" \
    --libs "$(cat "$WORK/lib-manifests.txt")" --property "PACKAGE=$APP_PACKAGE" \
    --out "$WORK/AndroidManifest.xml" > "$WORK/manifest-merger.log" 2>&1 \
    || { cat "$WORK/manifest-merger.log" >&2; echo "gen-r.sh: manifest merger failed" >&2; exit 1; }
else
  cp "$MANIFEST" "$WORK/AndroidManifest.xml"
fi
# attributes newer than framework-res would stop aapt: drop them from the merged manifest
for a in $(grep -oE 'android:[A-Za-z0-9_]+=' "$WORK/AndroidManifest.xml" | sed 's/android://; s/=$//' | sort -u \
           | comm -23 - "$WORK/framework-attrs.txt"); do
  echo "gen-r.sh: android:$a is newer than $FRAMEWORK_RES: dropped from the merged manifest" >&2
  sed -i -E "s#[[:space:]]android:$a=\"[^\"]*\"##g" "$WORK/AndroidManifest.xml"
done

# ---------------------------------------------------------------- 4. aapt
# -S order = precedence: the app's res first, then the AARs (alphabetical, not AGP's dependency order)
app_res_args=(); [ -d "$APP_RES" ] && app_res_args=(-S "$APP_RES")
# the app's assets (read through context.assets) go into the resource apk too
[ -d "$BASEDIR/src/main/assets" ] && app_res_args+=(-A "$BASEDIR/src/main/assets")
extra_args=()
# project packages that read an R of their own with no hand-written id table (pom: android.extraRPackages)
for p in ${EXTRA_R_PACKAGES//,/ }; do packages+=("$p"); done
if [ ${#packages[@]} -gt 0 ]; then IFS=: ; extra_args=(--extra-packages "${packages[*]}"); unset IFS; fi
set +e
"$AAPT" package -f -m --auto-add-overlay \
  -M "$WORK/AndroidManifest.xml" "${app_res_args[@]}" "${res_args[@]}" \
  -I "$FRAMEWORK_RES" "${extra_args[@]}" --output-text-symbols "$WORK" \
  -J "$GEN" -F "$WORK/resources.ap_" > "$WORK/aapt.log" 2>&1
rc=$?
set -e
if [ $rc -ne 0 ]; then cat "$WORK/aapt.log" >&2; echo "gen-r.sh: aapt failed ($rc)" >&2; exit $rc; fi
case "$APP_R" in 0|false|no) rm -f "$GEN/${APP_PACKAGE//.//}/R.java" ;; esac
# aapt writes Manifest.java (permission names) into every package it writes R for; keep the app's only
find "$GEN" -name Manifest.java ! -path "$GEN/${APP_PACKAGE//.//}/Manifest.java" -delete

# ---------------------------------------------------------------- 5. R of every library package
# AGP-style: each AAR's R.txt symbols, with the ids of the app table ($WORK/R.txt from aapt)
perl "$(dirname "$0")/lib-r.pl" "$WORK/R.txt" "$GEN" "${lib_r_args[@]}" | sed 's/^/gen-r.sh: /'
echo "gen-r.sh: $(find "$GEN" -name R.java | wc -l) R.java, $(wc -l < "$WORK/classes-main.txt") main + $(wc -l < "$WORK/classes-test.txt") test AAR class-path files, $(( ${#res_args[@]} / 2 - 1 )) AAR res folders, ${#manifests[@]} AAR manifests"
mkdir -p "$(dirname "$FP_MAIN")" "$(dirname "$FP_TEST")"
echo "$fingerprint" > "$FP_MAIN"; echo "$fingerprint" > "$FP_TEST"
