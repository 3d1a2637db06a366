#!/usr/bin/env bash
# Starts the stand-in for the app's REST backend (stubs/backend/Backend.java, in-memory state) on 127.0.0.1, or stops it.
#   stubs/backend/run.sh [start|stop]
# Settings (environment):
#   BACKEND_PORT      port to listen on (default 8089); the server binds 127.0.0.1 only
#   BACKEND_PID_FILE  where the server's pid is written (default stubs/backend/backend.pid); `run.sh stop` kills that pid
#   BACKEND_LOG       server output (default stubs/backend/backend.log)
#   CONTENT_KEY       passphrase for book chapter text; the AES-256 key is SHA-256 of its UTF-8 bytes and chapters are
#                     Base64(IV + AES/CBC/PKCS5Padding ciphertext). Dev default: BOOK_KEY_PASSPHRASE
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
port="${BACKEND_PORT:-8089}"
pidfile="${BACKEND_PID_FILE:-$here/backend.pid}"
log="${BACKEND_LOG:-$here/backend.log}"
key="${CONTENT_KEY:-BOOK_KEY_PASSPHRASE}"

if [ "${1:-start}" = stop ]; then
  if [ -f "$pidfile" ]; then
    kill "$(cat "$pidfile")" 2>/dev/null || true
    rm -f "$pidfile"
  fi
  exit 0
fi

gson="${MAVEN_REPO:-$HOME/.m2/repository}/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar"
if [ ! -f "$gson" ]; then
  mvn -q dependency:get -Dartifact=com.google.code.gson:gson:2.11.0
fi

java -cp "$gson" "$here/Backend.java" --port "$port" --host 127.0.0.1 --data "$here/seed" --key "$key" >"$log" 2>&1 &
echo $! >"$pidfile"

# Source-file mode compiles first: wait until the port answers.
for _ in $(seq 1 120); do
  if (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; then
    echo "backend stand-in on http://127.0.0.1:$port/ (pid $(cat "$pidfile"))"
    exit 0
  fi
  if ! kill -0 "$(cat "$pidfile")" 2>/dev/null; then
    cat "$log" >&2
    exit 1
  fi
  sleep 0.5
done
echo "backend stand-in did not start; see $log" >&2
exit 1
