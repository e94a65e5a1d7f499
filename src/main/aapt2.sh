#!/usr/bin/env bash
# Run by Maven (pom.xml) after it copies the AARs to target/aar: links their resources and the app's
# with Debian's aapt2, compiles the R classes and unpacks the libraries' classes into target/classes,
# and writes the config from which Robolectric reads the app's manifest and resources.
set -euo pipefail
t=target; rm -rf $t/res $t/r $t/app.zip; mkdir -p $t/res $t/classes/com/android/tools
extra=
for a in $t/aar/*; do
  case $a in *.jar) unzip -qo $a -d $t/classes; continue;; esac
  d=$t/res/$(basename $a .aar); unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
  if [ -d $d/res ]; then
    aapt2 compile --dir $d/res -o $d.zip
    extra=$extra:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  fi
done
aapt2 compile --dir src/main/res -o $t/app.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay --java $t/r --extra-packages ${extra#:} -o $t/res/app.apk $(printf -- '-R %s ' $t/res/*.zip) -R $t/app.zip \
  2>&1 | { grep -v 'warn: removing resource' || true; }
javac -nowarn -d $t/classes $(find $t/r -name R.java)
printf '%s\n' "android_merged_manifest=$PWD/src/main/AndroidManifest.xml" "android_resource_apk=$PWD/$t/res/app.apk" \
  android_custom_package=com.torbetor.rpmapp > $t/classes/com/android/tools/test_config.properties
