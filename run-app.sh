#!/usr/bin/env bash
# Runs the app (README, "Run the app"): the stand-in servers of stubs/ and the app under
# Robolectric from its launcher intent (src/test/java/com/jallenia/walke/RunApp.kt). Each screen it
# reaches is printed; its picture goes to target/screens.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false "$@" | grep -E "^(screen|started)|ERROR|FAIL|Tests run" || true
test -f target/screens/screens.txt
