#!/bin/bash
# Starts the program: MainActivity under Robolectric, with the backend stand-in running, as Android
# would launch it; writes a PNG of what the screen shows and prints its path.
#   tools/start.sh [--account EMAIL] [--link URL] [--page ROUTE [--cdata DATA]] [--out FILE]
# --account logs that Google account in first (sign-in stand-in); without it a new install shows the
# language picker. --link is a deep link such as https://links.example/b; --page/--cdata are the
# intent extras a notification sends.
set -euo pipefail
cd "$(dirname "$0")/.."
account="" link="" page="" cdata="" out="$PWD/target/start.png"
while [ $# -gt 0 ]; do
  case $1 in
    --account) account=$2; shift 2;;
    --link) link=$2; shift 2;;
    --page) page=$2; shift 2;;
    --cdata) cdata=$2; shift 2;;
    --out) out=$(realpath -m "$2"); shift 2;;
    *) echo "unknown option $1" >&2; exit 2;;
  esac
done
export BACKEND_PORT=${BACKEND_PORT:-8089}
stubs/backend/run.sh start
trap 'stubs/backend/run.sh stop' EXIT
rm -f "$out"
mvn -B -ntp -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dbackend.url="http://127.0.0.1:$BACKEND_PORT/" \
  -Dstart.account="$account" -Dstart.link="$link" -Dstart.page="$page" -Dstart.cdata="$cdata" -Dstart.out="$out" >&2
echo "$out"
