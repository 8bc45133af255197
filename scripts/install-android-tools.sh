#!/bin/bash
# Installs what the build needs beside Maven and a JDK: Debian's aapt and the framework resources it links against.
set -e
if command -v aapt > /dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ]; then
  exit 0
fi
apt-get update -qq
apt-get install -y -qq aapt android-framework-res
