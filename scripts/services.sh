#!/usr/bin/env bash
# Starts MariaDB and memcached on this machine (if not running) and creates the platform's database and user.
set -euo pipefail

if ! mysqladmin ping --silent >/dev/null 2>&1; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld 2>/dev/null || true
  (mysqld_safe --user=mysql >/dev/null 2>&1 &)
  for _ in $(seq 60); do mysqladmin ping --silent >/dev/null 2>&1 && break; sleep 1; done
fi
mysql -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS rallavia CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'rallavia'@'localhost' IDENTIFIED BY 'rallavia';
CREATE USER IF NOT EXISTS 'rallavia'@'127.0.0.1' IDENTIFIED BY 'rallavia';
GRANT ALL ON rallavia.* TO 'rallavia'@'localhost';
GRANT ALL ON rallavia.* TO 'rallavia'@'127.0.0.1';
SQL

if ! (exec 3<>/dev/tcp/127.0.0.1/11211) 2>/dev/null; then
  memcached -d -u memcache -l 127.0.0.1 -p 11211 2>/dev/null || memcached -d -u root -l 127.0.0.1 -p 11211
fi
