#!/usr/bin/env bash
# Runs at generate-sources: unpacks the AARs (classes onto the class path, res for aapt), makes R with Debian's aapt
# (v1) and the resource .ap_ Robolectric reads, and lays out the app's sources less the files not yet compiled.
# Usage: prepare.sh <build dir> <list of files not yet compiled> [untracked stubs/ folders to compile too]
set -euo pipefail
target=$1
excluded=$2
root=$(cd "$(dirname "$0")/.." && pwd)
cd "$root"

# 1. AARs: unpack each once; their classes go to the class path (test-only AARs to aar-test-classes)
aars=$(tr ':' '\n' < "$target/aars.txt" | sort)
test_aars=$(tr ':' '\n' < "$target/test-aars.txt" | sort | comm -23 - <(echo "$aars"))
stamp=$(echo "$aars $test_aars" | md5sum | cut -d' ' -f1)
if [[ ! -f $target/aars/$stamp ]]; then
  rm -rf "$target/aars" "$target/classes" "$target/aar-test-classes" "$target/aar-res"
  mkdir -p "$target/aars" "$target/classes" "$target/aar-test-classes" "$target/aar-res"
  unpack() { # aar, classes dir
    local dir=$target/aars/$(basename "$1" .aar)
    mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [[ -f $jar ]]; then unzip -qo "$jar" -d "$2"; fi
    done
    if [[ -d $dir/res ]]; then
      # aapt v1 reads neither <id name=.../> nor format= on android: attrs in declare-styleable
      local res=$target/aar-res/$(basename "$dir")
      cp -r "$dir/res" "$res"
      find "$res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    fi
  }
  for aar in $aars; do unpack "$aar" "$target/classes"; done
  for aar in $test_aars; do unpack "$aar" "$target/aar-test-classes"; done
  touch "$target/aars/$stamp"
fi

# 2. R for the app, the AARs' packages and the module packages the code imports; the .ap_ for Robolectric
gen=$target/generated-sources/r
ids=$target/ids-res/values
rm -rf "$gen" "$ids" && mkdir -p "$gen" "$ids"
# every @+id name declared up front (some AARs refer to ids before defining them)
{
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' src/main/res "$target"/aar-res 2>/dev/null | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'
  echo '</resources>'
} > "$ids/ids.xml"
res_dirs=(-S src/main/res)
for r in "$target"/aar-res/*; do res_dirs+=(-S "$r"); done
res_dirs+=(-S "$target/ids-res")
[[ -d src/main/assets ]] && assets=(-A src/main/assets) || assets=()
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" --custom-package com.dalvario.vivi.lite \
  --extra-packages "$(paste -sd: build/r-packages.txt)" --output-text-symbols "$target" \
  -F "$target/resources.ap_" "${res_dirs[@]}" "${assets[@]}"
python3 build/lib-r.py "$target/R.txt" "$gen" "$target"/aars/*

# 3. the app's sources less the files not yet compiled, linked into one tree
app=$target/generated-sources/app
rm -rf "$app" && mkdir -p "$app"
(cd src/main/java && find . -name '*.java' -o -name '*.kt') | sed 's#^\./##' | sort \
  | comm -23 - <(grep -v '^#' "$excluded" | sed '/^$/d' | sort) | while read -r f; do
    mkdir -p "$app/$(dirname "$f")" && ln -s "$root/src/main/java/$f" "$app/$f"
  done

# 4. stubs/: the files git tracks, plus the untracked ones under the folders given (work in progress of one's own)
stubs=$target/generated-sources/stubs
rm -rf "$stubs" && mkdir -p "$stubs"
{ git ls-files stubs; for d in ${3:-}; do if [[ -d $d ]]; then git ls-files --others --exclude-standard "$d"; fi; done; } \
  | { grep -E '\.(java|kt)$' || true; } | sort -u | while read -r f; do
    if [[ -f $f ]]; then mkdir -p "$stubs/$(dirname "${f#stubs/}")" && ln -s "$root/$f" "$stubs/${f#stubs/}"; fi
  done
