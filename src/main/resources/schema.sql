CREATE TABLE IF NOT EXISTS user (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    code VARCHAR(64) NOT NULL UNIQUE,
    crt_by VARCHAR(64),
    crt_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    upf_by VARCHAR(64),
    upf_time DATETIME,
    username VARCHAR(64) NOT NULL,
    password VARCHAR(64) NOT NULL
);

CREATE TABLE IF NOT EXISTS role (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    code VARCHAR(64) NOT NULL UNIQUE,
    crt_by VARCHAR(64),
    crt_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    upf_by VARCHAR(64),
    upf_time DATETIME,
    name VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS menu (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    code VARCHAR(64) NOT NULL UNIQUE,
    crt_by VARCHAR(64),
    crt_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    upf_by VARCHAR(64),
    upf_time DATETIME,
    name VARCHAR(64),
    url VARCHAR(255),
    type INT,
    parent_code VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS user_role (
    user_code VARCHAR(64) NOT NULL,
    role_code VARCHAR(64) NOT NULL,
    PRIMARY KEY (user_code, role_code)
);

CREATE TABLE IF NOT EXISTS role_menu (
    role_code VARCHAR(64) NOT NULL,
    menu_code VARCHAR(64) NOT NULL,
    PRIMARY KEY (role_code, menu_code)
);

CREATE TABLE IF NOT EXISTS equipment_class (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    code VARCHAR(64) NOT NULL UNIQUE,
    crt_by VARCHAR(64),
    crt_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    upf_by VARCHAR(64),
    upf_time DATETIME,
    name VARCHAR(64),
    parent_code VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS equipment (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    code VARCHAR(64) NOT NULL UNIQUE,
    crt_by VARCHAR(64),
    crt_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    upf_by VARCHAR(64),
    upf_time DATETIME,
    sign_code VARCHAR(64) NOT NULL,
    name VARCHAR(64),
    status INT DEFAULT 0,
    measure_time DATETIME,
    power DOUBLE,
    water_level DOUBLE,
    temperature DOUBLE,
    latitude DOUBLE,
    longitude DOUBLE,
    class_code VARCHAR(64),
    deleted INT DEFAULT 0
);

CREATE TABLE IF NOT EXISTS equipment_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    code VARCHAR(64) NOT NULL UNIQUE,
    crt_by VARCHAR(64),
    crt_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    upf_by VARCHAR(64),
    upf_time DATETIME,
    equipment_code VARCHAR(64) NOT NULL,
    status INT DEFAULT 0,
    measure_time DATETIME,
    power DOUBLE,
    water_level DOUBLE,
    temperature DOUBLE,
    latitude DOUBLE,
    longitude DOUBLE,
    deleted INT DEFAULT 0
);

CREATE TABLE IF NOT EXISTS logger (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    code VARCHAR(64) NOT NULL UNIQUE,
    crt_by VARCHAR(64),
    crt_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    upf_by VARCHAR(64),
    upf_time DATETIME,
    name VARCHAR(64),
    url VARCHAR(255),
    ip VARCHAR(64)
);
