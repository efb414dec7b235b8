#!/usr/bin/env bash
# The start: builds the app and runs it under Robolectric, reading commands from standard input.
set -e
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath.txt >&2
exec java -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt):target/monitor/classes.jar" \
  org.junit.runner.JUnitCore com.galvivio.math100.Phone
