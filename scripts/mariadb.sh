#!/usr/bin/env bash
# 安装(若缺失)并启动 MariaDB，创建 water_inspection 数据库、测试库 water_inspection_test 及其用户；可重复执行
set -e
if ! dpkg -s mariadb-server >/dev/null 2>&1; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
    service mariadb start
fi
mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS water_inspection DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS water_inspection_test DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'water'@'localhost' IDENTIFIED BY 'water123';
GRANT ALL PRIVILEGES ON water_inspection.* TO 'water'@'localhost';
GRANT ALL PRIVILEGES ON water_inspection_test.* TO 'water'@'localhost';
SQL
