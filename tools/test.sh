#!/bin/bash
# Builds the app and runs every test, with the backend stand-in (stubs/backend) running on 127.0.0.1:8089.
set -euo pipefail
cd "$(dirname "$0")/.."
stubs/backend/run.sh start
trap 'stubs/backend/run.sh stop' EXIT
mvn -B -ntp test "$@"
