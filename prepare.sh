#!/usr/bin/env bash
# Run by Maven at generate-sources: fetches the libraries in android-deps.txt (Maven resolves no
# androidx AAR itself), unpacks their classes into target/classes (lines ending in :test into
# target/test-classes), and packs the app's and the libraries' resources with aapt for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target D=$PWD/target/deps
mkdir -p "$D" "$T/classes" "$T/test-classes/com/android/tools" "$T/gen"
if [ ! -f "$D/done" ]; then
  { echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>'
    while IFS=: read -r g a v t s; do
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$t</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done < android-deps.txt
    echo '</dependencies></project>'; } > "$T/deps-pom.xml"
  mvn -q -B -f "$T/deps-pom.xml" dependency:copy-dependencies -DoutputDirectory="$D" -Dmdep.prependGroupId=true
  rm -rf "$T"/res-* "$T/packages"
  while IFS=: read -r g a v t s; do
    f=$D/$g.$a-$v.$t out=$T/classes
    [ -n "$s" ] && out=$T/test-classes
    if [ "$t" = aar ]; then
      x=$D/$g.$a; rm -rf "$x"; unzip -qo "$f" -d "$x"
      for j in "$x"/classes.jar "$x"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
      if [ -z "$s" ] && [ -d "$x/res" ]; then
        cp -r "$x/res" "$T/res-$g.$a"
        sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" >> "$T/packages"
      fi
    else
      unzip -qo "$f" -d "$out"
    fi
  done < android-deps.txt
  find "$T/classes" "$T/test-classes" -name module-info.class -delete
  # aapt v1 reads neither <id> nor the API 31 attribute android:lStar.
  find "$T"/res-* -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g
    s/name="android:lStar"/name="android_lStar" format="float"/g; s/android:lStar/android_lStar/g' {} +
  touch "$D/done"
fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $(printf -- '-S %s ' "$T"/res-*) \
  -F "$T/resources.apk" -J "$T/gen" --extra-packages "$(sort -u "$T/packages" | paste -sd:)"
# The libraries' R classes; the committed R.java is the app's own.
find "$T/gen" -name R.java ! -path '*/com/jalrinix/aquasleep/*' > "$T/r-sources"
javac -nowarn -d "$T/classes" @"$T/r-sources"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.jalrinix.aquasleep\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.apk" > "$T/test-classes/com/android/tools/test_config.properties"
