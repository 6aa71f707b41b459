#!/usr/bin/env bash
# Android build steps Maven has no plugin for (called by pom.xml):
#   main: R and the resource APK with Debian's aapt, javac of R + stubs/java + app Java files,
#         then the Kotlin 1.7.21 compiler with kotlinx.android.synthetic; Robolectric's test config.
#   test: the Kotlin tests.
set -euo pipefail
step=$1
B=$2
cd "$(dirname "$0")/.."
ROOT=$PWD
PKG=com.example.administrator.yuexing20
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

kotlinc() { # kotlinc <classpath> <out> <sources...>
  local cp=$1 out=$2; shift 2
  java -Xmx3g -cp "$B/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
    -no-stdlib -no-reflect -jvm-target 1.8 -Xskip-metadata-version-check -nowarn \
    -Xnullability-annotations=@android.annotation:warn \
    -Xplugin="$(ls "$B"/kotlinc/kotlin-android-extensions-*.jar)" \
    -P plugin:org.jetbrains.kotlin.android:package=$PKG \
    -P "plugin:org.jetbrains.kotlin.android:variant=main;$ROOT/src/main/res" \
    -cp "$cp" -d "$out" "$@"
}

# Up to date when no source is newer than the last good build of this step.
stamp=$B/$step.stamp
if [ -f "$stamp" ] && [ -z "$(find src/$step stubs pom.xml scripts -newer "$stamp" -print -quit 2>/dev/null)" ]; then
  exit 0
fi

if [ "$step" = main ]; then
  # Each AAR's classes (and bundled jars) in one folder; its res and package for aapt.
  mkdir -p "$B/aar" "$B/aar-classes" "$B/generated/r" "$B/assets"
  res_args=() packages=()
  for f in "$B"/aar-files/*.aar; do
    d=$B/aar/$(basename "$f" .aar)
    [ -d "$d" ] || unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$B/aar-classes"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$B/aar-classes"; done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res_args+=(-S "$d/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
  extra=$(IFS=:; echo "${packages[*]}")
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$FRAMEWORK" -J "$B/generated/r" -F "$B/app.ap_" --extra-packages "$extra"

  cp=$(cat "$B/compile.cp"):$B/aar-classes
  rm -rf "$B/java-classes" "$B/kotlin-classes"
  find "$B/generated/r" stubs/java src/main/java -name '*.java' > "$B/java-sources.txt"
  status=0 # a javac error still lets Kotlin report its own
  javac -nowarn -encoding UTF-8 -proc:none -cp "$cp" -d "$B/java-classes" @"$B/java-sources.txt" || status=1
  kotlinc "$cp:$B/java-classes" "$B/kotlin-classes" src/main/java || status=1
  mkdir -p "$B/classes" && cp -r "$B/java-classes/." "$B/kotlin-classes/." "$B/classes/"

  mkdir -p "$B/test-classes/com/android/tools"
  cat > "$B/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$B/assets
android_resource_apk=$B/app.ap_
android_custom_package=$PKG
EOF
  [ $status = 0 ] && touch "$stamp"
  exit $status
elif [ "$step" = test ] && [ -d src/test/java ]; then
  for n in monitor idling; do unzip -qo "$B/test-aar/$n.aar" classes.jar -d "$B/test-aar/$n"; done
  # test-parameter-injector's module data crashes the Kotlin compiler; the tests don't use it.
  cp=$(tr ':' '\n' < "$B/test.cp" | grep -v test-parameter-injector | paste -sd:):$B/aar-classes:$B/test-aar/monitor/classes.jar:$B/test-aar/idling/classes.jar:$B/classes
  kotlinc "$cp" "$B/test-classes" src/test/java && touch "$stamp"
fi
