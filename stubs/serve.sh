#!/usr/bin/env bash
# Stand-in for the app's data server: serves AD-app.json and the images it names from stubs/server
# on the port of the app's base_url setting (src/main/res/values/strings.xml).
exec python3 -m http.server "${1:-18089}" --bind 127.0.0.1 --directory "$(dirname "$0")/server"
