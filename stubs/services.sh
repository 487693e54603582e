#!/usr/bin/env bash
# The app's services on this machine, for the tests and the start: a private PostgreSQL cluster,
# the real Parse Server on it (http://127.0.0.1:1337/parse, seeded afresh with sample recipes and
# ads), and the YouTube Data API stand-in (http://127.0.0.1:1338, youtube-api.js on videos.json).
# Usage: stubs/services.sh start | stop. Needs Debian's postgresql-15 and `npm ci` here; run as root.
set -euo pipefail
HERE="$(cd "$(dirname "$0")" && pwd)"
STATE="${STATE:-/tmp/brazilianrecipes-services}"
PGPORT="${PGPORT:-55432}"
APP_ID="${APP_ID:-brazilianrecipes}"; MASTER_KEY="${MASTER_KEY:-localMasterKey}"
DB="brazilianrecipes"; DB_USER="parse"; DB_PASS="parsepass"
PARSE_URL="http://127.0.0.1:1337/parse"
PGBIN="$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -1)"
PGDATA="$STATE/pgdata"

stop() {
  for name in parse-server youtube-api; do
    if [ -f "$STATE/$name.pid" ]; then
      kill "$(cat "$STATE/$name.pid")" 2>/dev/null || true
      rm -f "$STATE/$name.pid"
    fi
  done
  if [ -s "$PGDATA/postmaster.pid" ]; then
    runuser -u postgres -- "$PGBIN/pg_ctl" -D "$PGDATA" -m fast -w stop >/dev/null
  fi
}

wait_for() {
  for _ in $(seq 1 300); do curl -fsS "$1" >/dev/null 2>&1 && return 0; sleep 0.1; done
  echo "not answering: $1"; tail -n 20 "$STATE"/logs/*.out; exit 1
}

post() {
  curl -fsS -o /dev/null -X POST "$PARSE_URL/classes/$1" -H "X-Parse-Application-Id: $APP_ID" \
    -H "X-Parse-Master-Key: $MASTER_KEY" -H 'Content-Type: application/json' -d "$2"
}

start() {
  stop
  mkdir -p "$STATE/logs"; chmod 755 "$STATE"
  if [ ! -s "$PGDATA/PG_VERSION" ]; then
    install -d -o postgres -g postgres -m 700 "$PGDATA"
    runuser -u postgres -- "$PGBIN/initdb" -D "$PGDATA" -U postgres --auth-local=trust \
      --auth-host=scram-sha-256 -E UTF8 --locale=C.UTF-8 >"$STATE/logs/initdb.log"
  fi
  touch "$STATE/logs/postgres.log"; chown postgres:postgres "$STATE/logs/postgres.log"
  runuser -u postgres -- "$PGBIN/pg_ctl" -D "$PGDATA" -l "$STATE/logs/postgres.log" -w -t 60 \
    -o "-p $PGPORT -c listen_addresses=127.0.0.1 -k $PGDATA" start >/dev/null
  export PGOPTIONS="-c client_min_messages=warning"
  PSQL=("$PGBIN/psql" -h "$PGDATA" -p "$PGPORT" -U postgres -d postgres -v ON_ERROR_STOP=1 -qtA)
  "${PSQL[@]}" -c "SELECT 1 FROM pg_roles WHERE rolname='$DB_USER'" | grep -q 1 \
    || "${PSQL[@]}" -c "CREATE ROLE $DB_USER LOGIN PASSWORD '$DB_PASS'"
  # A fresh database each start, so the seed below is all the server holds.
  "${PSQL[@]}" -c "DROP DATABASE IF EXISTS $DB" -c "CREATE DATABASE $DB OWNER $DB_USER"

  cd "$HERE"
  PARSE_SERVER_LOGS_FOLDER="$STATE/logs" nohup node node_modules/parse-server/bin/parse-server --appId "$APP_ID" --masterKey "$MASTER_KEY" \
    --databaseURI "postgres://$DB_USER:$DB_PASS@127.0.0.1:$PGPORT/$DB" --serverURL "$PARSE_URL" \
    --mountPath /parse --host 127.0.0.1 --port 1337 \
    >"$STATE/logs/parse-server.out" 2>&1 </dev/null &
  echo $! >"$STATE/parse-server.pid"
  nohup node youtube-api.js videos.json 1338 >"$STATE/logs/youtube-api.out" 2>&1 </dev/null &
  echo $! >"$STATE/youtube-api.pid"
  wait_for "$PARSE_URL/health"
  wait_for "http://127.0.0.1:1338/youtube/v3/playlistItems?playlistId=x"

  post Recipe '{"itemName":"Feijoada","ingredients":"black beans;pork;sausage;onion;garlic","directions":"Soak the beans overnight. Cook them with the meats for 3 hours.","calories":"650","servings":"6","duration":"3 h","imageUrl":"http://127.0.0.1:1338/img/feijoada.jpg","isFavorite":false}'
  post Recipe '{"itemName":"Pão de Queijo","ingredients":"tapioca flour;milk;oil;eggs;cheese","directions":"Mix, roll into balls and bake for 25 minutes.","calories":"120","servings":"20","duration":"45 min","imageUrl":"http://127.0.0.1:1338/img/paodequeijo.jpg","isFavorite":true}'
  post Recipe '{"itemName":"Brigadeiro","ingredients":"condensed milk;cocoa powder;butter;chocolate sprinkles","directions":"Cook until thick, cool, roll and coat.","servings":"25","duration":"30 min","imageUrl":"http://127.0.0.1:1338/img/brigadeiro.jpg","isFavorite":false}'
  post Ads '{"platform":"android","adUrl":"com.example.promo.cookbook","mainText":"Try our cookbook app","subText":"Free download","positive":"Install","negative":"No thanks"}'
  post Ads '{"platform":"ios","adUrl":"com.example.promo.ios","mainText":"iOS only","subText":"Not for this app","positive":"Get","negative":"Later"}'
  # Clients may read; writes need the master key.
  CLP='{"classLevelPermissions":{"find":{"*":true},"get":{"*":true},"count":{"*":true},"create":{},"update":{},"delete":{},"addField":{},"protectedFields":{"*":[]}}}'
  for c in Recipe Ads; do
    curl -fsS -o /dev/null -X PUT "$PARSE_URL/schemas/$c" -H "X-Parse-Application-Id: $APP_ID" \
      -H "X-Parse-Master-Key: $MASTER_KEY" -H 'Content-Type: application/json' -d "$CLP"
  done
  echo "services up: Parse Server $PARSE_URL, YouTube Data API stand-in http://127.0.0.1:1338"
}

case "${1:-}" in
  start) start ;;
  stop) stop ;;
  *) echo "usage: $0 start|stop"; exit 2 ;;
esac
