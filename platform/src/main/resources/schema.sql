-- The platform's tables, one per entity: the table is the entity's class name in snake_case, the columns its fields
-- (see CrudSqlProvider). Applied on every start; it only creates tables that are missing.

-- configure
CREATE TABLE IF NOT EXISTS advertise (
  id BIGINT NOT NULL PRIMARY KEY,
  advertising_id INT,
  product_type_id INT,
  product_version VARCHAR(255),
  picture VARCHAR(255),
  item_type_id INT,
  item_id BIGINT,
  url VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS category (
  id BIGINT NOT NULL PRIMARY KEY,
  parent_id BIGINT,
  name_cn VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS channel (
  id BIGINT NOT NULL PRIMARY KEY,
  external_id BIGINT
);

CREATE TABLE IF NOT EXISTS city (
  id BIGINT NOT NULL PRIMARY KEY,
  parent_id BIGINT,
  name_cn VARCHAR(255),
  status INT
);

CREATE TABLE IF NOT EXISTS configure (
  id BIGINT NOT NULL PRIMARY KEY,
  type_id INT,
  c_group_id INT,
  order_id INT,
  name VARCHAR(255),
  details TEXT
);

CREATE TABLE IF NOT EXISTS province (
  id BIGINT NOT NULL PRIMARY KEY,
  parent_id BIGINT,
  name_cn VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS suggestion (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  mobile VARCHAR(255),
  details TEXT,
  versions_number VARCHAR(255),
  versions_type INT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS versions (
  id BIGINT NOT NULL PRIMARY KEY,
  type_id INT,
  version_number VARCHAR(255)
);

-- picture (the picture service inserts with a null id: the database numbers pictures; data holds the app's base64 file)
CREATE TABLE IF NOT EXISTS picture (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  type_id BIGINT,
  type VARCHAR(255),
  file_name VARCHAR(255),
  file_type VARCHAR(255),
  path VARCHAR(255),
  data LONGTEXT,
  create_date DATETIME
);

-- privilege
CREATE TABLE IF NOT EXISTS action (
  id BIGINT NOT NULL PRIMARY KEY,
  action_name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS `group` (
  id BIGINT NOT NULL PRIMARY KEY,
  group_name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS privilege (
  id BIGINT NOT NULL PRIMARY KEY,
  name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS resource (
  id BIGINT NOT NULL PRIMARY KEY,
  name VARCHAR(255),
  auth_name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS role (
  id BIGINT NOT NULL PRIMARY KEY,
  role_name VARCHAR(255),
  description TEXT
);

CREATE TABLE IF NOT EXISTS `user` (
  id BIGINT NOT NULL PRIMARY KEY,
  login_name VARCHAR(255),
  name VARCHAR(255),
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS sys_user_info (
  id BIGINT NOT NULL PRIMARY KEY,
  login_name VARCHAR(255),
  password VARCHAR(255),
  mobile VARCHAR(255),
  email VARCHAR(255),
  status_id INT,
  status VARCHAR(255),
  is_del_id INT,
  is_del VARCHAR(255),
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS sys_user_base_info (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT
);

-- the system users that have their base info (SysUserInfoView)
CREATE OR REPLACE VIEW sys_user_info_view AS
  SELECT u.* FROM sys_user_info u JOIN sys_user_base_info b ON b.user_id = u.id;
