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

-- user
CREATE TABLE IF NOT EXISTS user_info (
  id BIGINT NOT NULL PRIMARY KEY,
  parent_id BIGINT,
  login_name VARCHAR(255),
  password VARCHAR(255),
  mobile VARCHAR(255),
  email VARCHAR(255),
  type VARCHAR(255),
  type_id INT,
  status VARCHAR(255),
  status_id INT,
  is_del VARCHAR(255),
  is_del_id INT,
  store_number INT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS user_base_info (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  nick_name VARCHAR(255),
  sex VARCHAR(255),
  sex_id INT,
  birthday DATETIME
);

CREATE TABLE IF NOT EXISTS user_head_picture (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  picture_id BIGINT,
  picture VARCHAR(255),
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS user_login_log (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  ip VARCHAR(255),
  channel INT,
  token VARCHAR(255),
  login_time DATETIME,
  logout_time DATETIME,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS user_identity_card_auth (
  id BIGINT NOT NULL PRIMARY KEY,
  status VARCHAR(255),
  status_id INT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS user_meal_location (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  is_default_location BOOLEAN
);

CREATE TABLE IF NOT EXISTS tb_user_map (
  id BIGINT NOT NULL PRIMARY KEY,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS tb_user_baidu_channel (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  channel_id VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS account (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  user_name VARCHAR(255),
  balance DECIMAL(14,2),
  password_pay VARCHAR(255),
  status VARCHAR(255),
  status_id INT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS account_bank (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  code VARCHAR(255),
  name VARCHAR(255),
  bank VARCHAR(255),
  type_id INT,
  type VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS account_items (
  id BIGINT NOT NULL PRIMARY KEY,
  account_id BIGINT,
  user_id BIGINT,
  user_name VARCHAR(255),
  title VARCHAR(255),
  trade_code VARCHAR(255),
  balance DECIMAL(14,2),
  total_balance DECIMAL(14,2),
  action_id INT,
  action VARCHAR(255),
  type_id INT,
  type VARCHAR(255),
  item_type_id INT,
  item_type VARCHAR(255),
  status_id INT,
  status VARCHAR(255),
  store_id BIGINT,
  store_name VARCHAR(255),
  other_side_id BIGINT,
  other_side VARCHAR(255),
  other_side_type VARCHAR(255),
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS account_trade_items (
  id BIGINT NOT NULL PRIMARY KEY,
  account_id BIGINT,
  user_id BIGINT,
  user_name VARCHAR(255),
  title VARCHAR(255),
  trade_code VARCHAR(255),
  balance DECIMAL(14,2),
  action_id INT,
  action VARCHAR(255),
  type_id INT,
  type VARCHAR(255),
  status_id INT,
  status VARCHAR(255),
  store_id BIGINT,
  store_name VARCHAR(255),
  other_side_id BIGINT,
  other_side VARCHAR(255),
  other_side_type VARCHAR(255),
  detail TEXT,
  account_bank_id BIGINT,
  account_bank_code VARCHAR(255),
  account_bank_name VARCHAR(255),
  account_bank VARCHAR(255),
  account_type_id INT,
  account_type_name VARCHAR(255),
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS point (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  balance INT
);

CREATE TABLE IF NOT EXISTS point_items (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  balance DECIMAL(14,2),
  details TEXT
);

CREATE TABLE IF NOT EXISTS integral (
  id BIGINT NOT NULL PRIMARY KEY,
  integral INT,
  status INT
);

CREATE TABLE IF NOT EXISTS integral_items (
  id BIGINT NOT NULL PRIMARY KEY,
  status INT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS level (
  id BIGINT NOT NULL PRIMARY KEY,
  createtime DATETIME
);

CREATE TABLE IF NOT EXISTS level_info (
  id BIGINT NOT NULL PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS level_configure (
  id BIGINT NOT NULL PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS company_info (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT
);

CREATE TABLE IF NOT EXISTS company_enter (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT
);

CREATE TABLE IF NOT EXISTS brand_info (
  id BIGINT NOT NULL PRIMARY KEY,
  company_id BIGINT
);

CREATE TABLE IF NOT EXISTS business_licence_auth (
  id BIGINT NOT NULL PRIMARY KEY,
  status VARCHAR(255),
  status_id INT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS business_licence_enterprise (
  id BIGINT NOT NULL PRIMARY KEY,
  company_id BIGINT
);

CREATE TABLE IF NOT EXISTS business_licence_persons (
  id BIGINT NOT NULL PRIMARY KEY,
  company_id BIGINT
);

CREATE TABLE IF NOT EXISTS department (
  id BIGINT NOT NULL PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS employee (
  id BIGINT NOT NULL PRIMARY KEY,
  login_name VARCHAR(255),
  password VARCHAR(255),
  mobile VARCHAR(255),
  email VARCHAR(255),
  status VARCHAR(255),
  status_id INT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS `position` (
  id BIGINT NOT NULL PRIMARY KEY
);

-- the users as the user list shows them
CREATE OR REPLACE VIEW user_info_view AS SELECT u.id FROM user_info u;

-- sso (sso_user: the users that signed on, one row per login name and channel, not the privilege area's `user`)
CREATE TABLE IF NOT EXISTS online_user (
  id BIGINT NOT NULL PRIMARY KEY,
  token_id VARCHAR(255),
  cust_id VARCHAR(255),
  user_id VARCHAR(255),
  login_name VARCHAR(255),
  channel_id VARCHAR(255),
  channel_set VARCHAR(255),
  login_time DATETIME,
  last_active_time DATETIME,
  login_ip VARCHAR(255),
  logout_time DATETIME
);

CREATE TABLE IF NOT EXISTS login_trace (
  id BIGINT NOT NULL PRIMARY KEY,
  token_id VARCHAR(255),
  cust_id VARCHAR(255),
  user_id VARCHAR(255),
  login_name VARCHAR(255),
  login_time DATETIME,
  channel_id VARCHAR(255),
  login_ip VARCHAR(255),
  logout_time DATETIME
);

CREATE TABLE IF NOT EXISTS pwd_error_item (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id VARCHAR(255),
  login_name VARCHAR(255),
  channel_id VARCHAR(255),
  pwd_error_count INT,
  last_error_time DATETIME,
  freeze_time DATETIME,
  unfreeze_time DATETIME,
  state VARCHAR(255),
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS limited_ip (
  id BIGINT NOT NULL PRIMARY KEY,
  ip VARCHAR(255),
  channel_id VARCHAR(255),
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS schedule_task (
  id BIGINT NOT NULL PRIMARY KEY,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS sso_user (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id VARCHAR(255),
  login_name VARCHAR(255),
  password VARCHAR(255),
  pet_name VARCHAR(255),
  mobile VARCHAR(255),
  email VARCHAR(255),
  channel_id VARCHAR(255),
  ip VARCHAR(255),
  user_state VARCHAR(255),
  login_type INT,
  logout_time DATETIME,
  create_time DATETIME,
  cust_id VARCHAR(255),
  cust_state VARCHAR(255),
  last_login_time DATETIME,
  last_login_ip VARCHAR(255),
  last_login_channel VARCHAR(255),
  UNIQUE KEY login_name_channel (login_name, channel_id)
);
