#!/usr/bin/env bash
# Makes the local server's TLS key pair (server.p12) and the trust store the runs use (truststore.p12):
# one self-signed certificate whose names (SAN) are every host in ./hosts. Run again after adding a host.
set -euo pipefail
cd "$(dirname "$0")"
PASS=kankan-local
san=$(awk '!/^#/ && NF>=2 {print "dns:" $2}' hosts | paste -sd, -),ip:127.0.0.1
rm -f server.p12 truststore.p12 server.cer
keytool -genkeypair -alias local -keyalg RSA -keysize 2048 -validity 36500 -dname "CN=kankan local server" \
  -ext "san=$san" -keystore server.p12 -storetype PKCS12 -storepass $PASS -keypass $PASS
keytool -exportcert -alias local -keystore server.p12 -storepass $PASS -file server.cer
keytool -importcert -noprompt -alias local -file server.cer -keystore truststore.p12 -storetype PKCS12 -storepass $PASS
rm -f server.cer
