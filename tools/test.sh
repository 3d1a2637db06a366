#!/bin/bash
# Builds the app and runs every test, with the backend stand-in (stubs/backend) running on
# 127.0.0.1:$BACKEND_PORT (default 8089); the app is built to talk to that port.
set -euo pipefail
cd "$(dirname "$0")/.."
export BACKEND_PORT=${BACKEND_PORT:-8089}
stubs/backend/run.sh start
trap 'stubs/backend/run.sh stop' EXIT
mvn -B -ntp test -Dbackend.url="http://127.0.0.1:$BACKEND_PORT/" "$@"
