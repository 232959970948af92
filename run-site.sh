#!/usr/bin/env bash
# Starts the site as a user runs it: builds the modules, starts the stand-ins (module stubs: SMTP on localhost:25,
# the e-mail-marketing SOAP service on localhost:18081) and the site (jetty:run on http://localhost:18080/, to be
# opened with the Host header registration.lorbeno.example). Ctrl-C stops both.
set -e
cd "$(dirname "$0")"
mvn -q install -DskipTests
mvn -q -f stubs/pom.xml exec:java &
stubs=$!
trap 'kill $stubs 2>/dev/null' EXIT
mvn -f 001_com/pom.xml jetty:run
