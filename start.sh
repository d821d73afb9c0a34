#!/usr/bin/env bash
# Builds the program, starts the stand-in game server (stubs/) on 127.0.0.1:14445 and the program
# in the MicroEmulator phone window (under Xvfb when there is no display), pointed at that server
# by the "server" setting, on the 480x320 touch phone the tests use. Pass --headless to run it
# with no window.
set -e
cd "$(dirname "$0")"
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=runtime
mkdir -p stubs/target
javac -d stubs/target stubs/src/StandInServer.java
java -cp stubs/target StandInServer 14445 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
cp="target/classes:$(cat target/classpath.txt)"
run="java -Dserver=127.0.0.1:14445 -cp $cp"
phone="--resizableDevice 480 320"
if [ "$1" = "--headless" ]; then
  $run -Djava.awt.headless=true org.microemu.app.Headless --rms file $phone app.GameMidlet
elif [ -z "$DISPLAY" ]; then
  xvfb-run -a $run org.microemu.app.Main $phone app.GameMidlet
else
  $run org.microemu.app.Main $phone app.GameMidlet
fi
