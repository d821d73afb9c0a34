#!/usr/bin/env bash
# Builds the program and starts it in the MicroEmulator phone window (under Xvfb when there is no
# display). Pass --headless to run it with no window.
set -e
cd "$(dirname "$0")"
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=runtime
cp="target/classes:$(cat target/classpath.txt)"
if [ "$1" = "--headless" ]; then
  exec java -Djava.awt.headless=true -cp "$cp" org.microemu.app.Headless --rms file app.GameMidlet
elif [ -z "$DISPLAY" ]; then
  exec xvfb-run -a java -cp "$cp" org.microemu.app.Main app.GameMidlet
else
  exec java -cp "$cp" org.microemu.app.Main app.GameMidlet
fi
