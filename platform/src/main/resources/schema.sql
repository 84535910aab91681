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

-- sms
CREATE TABLE IF NOT EXISTS sms_message (
  id BIGINT NOT NULL PRIMARY KEY,
  mobile VARCHAR(255),
  details TEXT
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

-- marketing (discounts and sales are numbered by the database: their services insert them with a null id;
-- a coupon of the new kind is one coupon_new row plus a row with the same id in coupon_new_cash, _full or _voucher)
CREATE TABLE IF NOT EXISTS activity (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  user_id BIGINT,
  name VARCHAR(255),
  commodity_category_id VARCHAR(255),
  discount FLOAT,
  start_time DATETIME,
  end_time DATETIME,
  status VARCHAR(255),
  status_id INT
);

CREATE TABLE IF NOT EXISTS activity_message (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  details TEXT,
  start_time DATETIME,
  end_time DATETIME,
  status VARCHAR(255),
  status_id INT
);

CREATE TABLE IF NOT EXISTS activity_scheme (
  id BIGINT NOT NULL PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS activity_scheme_group (
  id BIGINT NOT NULL PRIMARY KEY,
  scheme_group_id BIGINT,
  name VARCHAR(255),
  user_id BIGINT
);

CREATE TABLE IF NOT EXISTS activity_store_relate (
  id BIGINT NOT NULL PRIMARY KEY,
  activity_id BIGINT,
  store_id BIGINT
);

CREATE TABLE IF NOT EXISTS buy_get (
  id BIGINT NOT NULL PRIMARY KEY,
  status VARCHAR(255),
  status_id INT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS coupon (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  name VARCHAR(255),
  give_out_id BIGINT,
  receive_id BIGINT,
  receive VARCHAR(255),
  receive_num INT,
  limit_num INT,
  type VARCHAR(255),
  type_id INT,
  status VARCHAR(255),
  status_id INT,
  is_delete INT,
  create_time DATETIME,
  give_out VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS coupon_cash (
  id BIGINT NOT NULL PRIMARY KEY,
  coupon_id BIGINT
);

CREATE TABLE IF NOT EXISTS coupon_discount (
  id BIGINT NOT NULL PRIMARY KEY,
  coupon_id BIGINT
);

CREATE TABLE IF NOT EXISTS coupon_full_get (
  id BIGINT NOT NULL PRIMARY KEY,
  coupon_id BIGINT,
  full_num FLOAT
);

CREATE TABLE IF NOT EXISTS coupon_new (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  coupon_name VARCHAR(255),
  coupon_type INT,
  coupon_type_name VARCHAR(255),
  per_get_limit INT,
  remain_amount INT,
  is_get INT,
  start_time DATETIME,
  end_time DATETIME,
  status INT,
  status_name VARCHAR(255),
  minus_momeny FLOAT,
  literal_momeny FLOAT
);

CREATE TABLE IF NOT EXISTS coupon_new_cash (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  coupon_name VARCHAR(255),
  coupon_type INT,
  coupon_type_name VARCHAR(255),
  per_get_limit INT,
  remain_amount INT,
  is_get INT,
  start_time DATETIME,
  end_time DATETIME,
  status INT,
  status_name VARCHAR(255),
  minus_momeny FLOAT,
  literal_momeny FLOAT
);

CREATE TABLE IF NOT EXISTS coupon_new_full (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  coupon_name VARCHAR(255),
  coupon_type INT,
  coupon_type_name VARCHAR(255),
  per_get_limit INT,
  remain_amount INT,
  is_get INT,
  start_time DATETIME,
  end_time DATETIME,
  status INT,
  status_name VARCHAR(255),
  minus_momeny FLOAT,
  literal_momeny FLOAT,
  reach_momeny FLOAT
);

CREATE TABLE IF NOT EXISTS coupon_new_voucher (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  coupon_name VARCHAR(255),
  coupon_type INT,
  coupon_type_name VARCHAR(255),
  per_get_limit INT,
  remain_amount INT,
  is_get INT,
  start_time DATETIME,
  end_time DATETIME,
  status INT,
  status_name VARCHAR(255),
  minus_momeny FLOAT,
  literal_momeny FLOAT,
  back_momeny_way INT,
  bargain_momeny FLOAT
);

CREATE TABLE IF NOT EXISTS coupon_store_relate (
  id BIGINT NOT NULL PRIMARY KEY,
  coupon_id BIGINT,
  store_id BIGINT,
  user_id BIGINT
);

CREATE TABLE IF NOT EXISTS coupon_user (
  id BIGINT NOT NULL PRIMARY KEY,
  coupon_id BIGINT,
  user_id BIGINT,
  store_id BIGINT,
  store_name VARCHAR(255),
  type_id INT,
  type VARCHAR(255),
  state_id INT,
  state VARCHAR(255),
  create_time DATETIME,
  discount_fee FLOAT
);

CREATE TABLE IF NOT EXISTS discount (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  dishes_ids VARCHAR(255),
  discount_num FLOAT,
  status VARCHAR(255),
  status_id INT,
  is_delete INT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS discount_dishes (
  id BIGINT NOT NULL PRIMARY KEY,
  discount_id BIGINT,
  dishes_id BIGINT,
  dishes VARCHAR(255),
  discount FLOAT
);

CREATE TABLE IF NOT EXISTS discount_plan (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  group_id VARCHAR(255),
  is_discount INT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS marketing_service (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  store_name VARCHAR(255),
  type_id INT,
  type VARCHAR(255),
  num INT
);

CREATE TABLE IF NOT EXISTS marketing_time (
  id BIGINT NOT NULL PRIMARY KEY,
  marketing_id BIGINT,
  marketing_type VARCHAR(255),
  marketing_type_id INT,
  has_valid_date INT,
  valid_date_start DATETIME,
  valid_date_end DATETIME,
  has_monday INT,
  has_tuesday INT,
  has_wednesday INT,
  has_thursday INT,
  has_friday INT,
  has_saturday INT,
  has_sunday INT
);

CREATE TABLE IF NOT EXISTS meal (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  store_id BIGINT,
  name VARCHAR(255),
  picture VARCHAR(255),
  actualy_price FLOAT,
  promotion_price FLOAT,
  per_limit INT,
  remain_amount INT,
  start_time DATETIME,
  end_time DATETIME,
  status VARCHAR(255),
  status_id BIGINT
);

CREATE TABLE IF NOT EXISTS meal_category (
  id BIGINT NOT NULL PRIMARY KEY,
  meal_id BIGINT,
  category_id BIGINT,
  category VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS meal_dishes (
  id BIGINT NOT NULL PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS meal_item (
  id BIGINT NOT NULL PRIMARY KEY,
  meal_id BIGINT,
  commodity_name VARCHAR(255),
  norms_name VARCHAR(255),
  unit_name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS meal_picture (
  id BIGINT NOT NULL PRIMARY KEY,
  meal_id BIGINT,
  picture_id BIGINT,
  picture VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS meal_replace (
  id BIGINT NOT NULL PRIMARY KEY,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS meal_store_relate (
  id BIGINT NOT NULL PRIMARY KEY,
  meal_id BIGINT,
  store_id BIGINT,
  user_id BIGINT
);

CREATE TABLE IF NOT EXISTS sale (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  price FLOAT,
  dishes_ids VARCHAR(255),
  status VARCHAR(255),
  status_id INT,
  is_delete INT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS sale_dishes (
  id BIGINT NOT NULL PRIMARY KEY,
  sale_id BIGINT,
  dishes_id BIGINT,
  dishes VARCHAR(255),
  price FLOAT,
  discount FLOAT
);

-- marketing: tables of other areas that the marketing area reads and writes
CREATE TABLE IF NOT EXISTS tb_order_stock_num (
  id BIGINT NOT NULL PRIMARY KEY,
  type_item_id BIGINT,
  type_id SMALLINT,
  type VARCHAR(255),
  stock_num SMALLINT,
  status_id SMALLINT,
  status VARCHAR(255),
  trade_code VARCHAR(255),
  user_id BIGINT,
  buser_id BIGINT,
  create_time DATETIME,
  time_out DATETIME
);

-- the meals and their stores
CREATE OR REPLACE VIEW meal_relate_view AS
SELECT r.id, r.meal_id, r.store_id FROM meal_store_relate r;

CREATE OR REPLACE VIEW meal_view AS
SELECT m.id, m.store_id, m.id AS meal_id, m.name, m.picture, m.actualy_price, m.promotion_price, m.per_limit, m.remain_amount, m.status_id
FROM meal m;

-- the store's activities that discount a commodity category
CREATE OR REPLACE VIEW activity_view AS
SELECT a.id, a.store_id, a.commodity_category_id, a.discount, a.status_id FROM activity a;

-- store
CREATE TABLE IF NOT EXISTS store (
  id BIGINT NOT NULL PRIMARY KEY,
  name VARCHAR(255),
  name_sub VARCHAR(255),
  details TEXT,
  tel VARCHAR(255),
  address VARCHAR(255),
  category_a VARCHAR(255),
  category_aid BIGINT,
  area_a VARCHAR(255),
  area_aid BIGINT,
  area_b VARCHAR(255),
  area_bid BIGINT,
  area_c VARCHAR(255),
  area_cid BIGINT,
  per_pay FLOAT,
  advertising VARCHAR(255),
  is_chosen INT,
  is_coupon INT,
  is_partner INT,
  status VARCHAR(255),
  status_id INT,
  status_audit VARCHAR(255),
  status_audit_id INT,
  is_binding VARCHAR(255),
  is_binding_id INT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS business_hours (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  start_time DATETIME,
  end_time DATETIME,
  start_times VARCHAR(255),
  end_times VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS store_business_hours (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  business_id INT,
  start_time DATETIME,
  end_time DATETIME
);

CREATE TABLE IF NOT EXISTS store_business (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  booking_dinner INT,
  booking_table INT,
  lineup INT,
  scanning INT,
  snack INT,
  is_support_print BOOLEAN
);

CREATE TABLE IF NOT EXISTS store_map (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  longitude DOUBLE,
  latitude DOUBLE
);

CREATE TABLE IF NOT EXISTS store_trade (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT
);

CREATE TABLE IF NOT EXISTS store_environment (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  configure_items_id BIGINT,
  name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS store_service (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  services VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS store_tags (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS store_feature (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  feature VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS store_aura (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS store_picture (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  picture_id BIGINT,
  picture VARCHAR(255),
  type_id BIGINT,
  type VARCHAR(255),
  status VARCHAR(255),
  status_id INT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS store_operator (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  user_id BIGINT,
  name VARCHAR(255),
  mobile VARCHAR(255),
  status VARCHAR(255),
  status_id INT
);

CREATE TABLE IF NOT EXISTS store_operator_identity_card_auth (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  name VARCHAR(255),
  identity_card VARCHAR(255),
  picture VARCHAR(255),
  status VARCHAR(255),
  status_id INT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS store_enter (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  name VARCHAR(255),
  mobile VARCHAR(255),
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS business_licence (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  code VARCHAR(255),
  picture VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS user_store (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  store_id BIGINT,
  business_user_id BIGINT,
  parent_id BIGINT,
  user_type VARCHAR(255),
  user_type_id INT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS dinner_table (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  area_id BIGINT,
  type_id BIGINT,
  name VARCHAR(255),
  type VARCHAR(255),
  num INT,
  q_code VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS dinner_table_area (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS dinner_table_type (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  name VARCHAR(255),
  lower_limit INT,
  upper_limit INT
);

CREATE TABLE IF NOT EXISTS dinner_table_week (
  id BIGINT NOT NULL PRIMARY KEY,
  week INT,
  name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS dinner_table_business (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  table_id BIGINT,
  week_id BIGINT,
  business_id BIGINT,
  booking_time VARCHAR(255),
  lower_consume FLOAT
);

CREATE TABLE IF NOT EXISTS dishes (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  category_id BIGINT,
  category VARCHAR(255),
  name VARCHAR(255),
  price FLOAT,
  current_price FLOAT,
  current_price_type INT,
  unit_id BIGINT,
  unit VARCHAR(255),
  introduce VARCHAR(255),
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS dishes_category (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  category VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS dishes_picture (
  id BIGINT NOT NULL PRIMARY KEY,
  dishs_id BIGINT,
  picture_id BIGINT,
  picture VARCHAR(255),
  size VARCHAR(255),
  size_id BIGINT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS dishes_price (
  id BIGINT NOT NULL PRIMARY KEY,
  dishes_id BIGINT,
  name VARCHAR(255),
  price FLOAT
);

CREATE TABLE IF NOT EXISTS dishes_tags (
  id BIGINT NOT NULL PRIMARY KEY,
  dishes_id BIGINT,
  configure_items_id BIGINT,
  name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS dishes_unit (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  unit VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS dishes_menu (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  name VARCHAR(255),
  status VARCHAR(255),
  status_id INT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS dishes_menu_category (
  id BIGINT NOT NULL PRIMARY KEY,
  dishes_menu_id BIGINT,
  name VARCHAR(255),
  dishess VARCHAR(255),
  status VARCHAR(255),
  status_id INT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS dishes_menu_dishes (
  id BIGINT NOT NULL PRIMARY KEY,
  dishes_menu_category_id BIGINT,
  dishes_id BIGINT,
  dishes VARCHAR(255),
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS commodity (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  name VARCHAR(255),
  category_id BIGINT,
  category_name VARCHAR(255),
  unit_id BIGINT,
  unit VARCHAR(255),
  details TEXT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS commodity_item (
  id BIGINT NOT NULL PRIMARY KEY,
  commodity_id BIGINT,
  norms_id BIGINT,
  norms_name VARCHAR(255),
  price FLOAT,
  per_limit INT,
  online_time DATETIME,
  offline_time DATETIME,
  status_id INT,
  status_name VARCHAR(255),
  type_id INT,
  type_name VARCHAR(255),
  introduce VARCHAR(255),
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS commodity_category (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  category VARCHAR(255),
  type_id INT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS commodity_unit (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  unit VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS commodity_norms (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  norms_name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS commodity_picture (
  id BIGINT NOT NULL PRIMARY KEY,
  commodity_id BIGINT,
  picture_id BIGINT,
  picture VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS commodity_store_relate (
  id BIGINT NOT NULL PRIMARY KEY,
  commodity_id BIGINT,
  store_id BIGINT,
  user_id BIGINT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS commodity_activity (
  id BIGINT NOT NULL PRIMARY KEY,
  item_id BIGINT,
  type INT,
  active_price FLOAT,
  active_start_time DATETIME,
  active_end_time DATETIME,
  status INT,
  status_name VARCHAR(255),
  create_time DATETIME
);

-- store: tables of other areas that the store area reads and writes
CREATE TABLE IF NOT EXISTS configure_items (
  id BIGINT NOT NULL PRIMARY KEY,
  configure_id BIGINT,
  name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS store_score (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  score FLOAT,
  service_score FLOAT,
  taste_score FLOAT,
  environment_score FLOAT
);

CREATE TABLE IF NOT EXISTS booking_table_setting (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  details TEXT,
  booking_predicted_time INT
);

-- read-only views of the store area (domain.store.view and UserStoreView)
CREATE OR REPLACE VIEW user_store_view AS
SELECT us.id, us.user_id, us.store_id, us.user_type, us.user_type_id, s.name, s.name_sub
FROM user_store us JOIN store s ON s.id = us.store_id;

CREATE OR REPLACE VIEW store_view AS
SELECT s.id, s.name, s.name_sub, s.details, s.tel, s.address, s.category_a, s.category_aid, s.area_a, s.area_aid,
  s.area_b, s.area_bid, s.area_c, s.area_cid, s.per_pay, s.advertising, s.is_chosen, s.is_coupon, s.is_partner,
  s.status_id, s.status_audit_id, b.booking_dinner, b.booking_table, b.lineup, b.scanning, b.snack,
  m.longitude, m.latitude, sc.score, s.create_time
FROM store s
  LEFT JOIN store_business b ON b.store_id = s.id
  LEFT JOIN store_map m ON m.store_id = s.id
  LEFT JOIN store_score sc ON sc.store_id = s.id;

-- the commodity with its category name and first picture
CREATE OR REPLACE VIEW commodity_view AS
SELECT c.id, c.user_id, c.name, c.category_id, cc.category, c.unit_id, c.unit, c.details,
  (SELECT p.picture FROM commodity_picture p WHERE p.commodity_id = c.id ORDER BY p.id LIMIT 1) AS path
FROM commodity c LEFT JOIN commodity_category cc ON cc.id = c.category_id;

-- online items (status_id 2, CommodityStatus.COMMODITY_ONLINE) of the commodities a store carries,
-- with their activity in progress (status 2, COMMODITY_ACTIVITY_DOING) if any; what a diner may still order
-- of a plain item (remain_amount) is its per-order limit
CREATE OR REPLACE VIEW commodity_item_view AS
SELECT i.id, r.store_id, i.commodity_id, i.norms_id, i.norms_name, i.price, i.per_limit, i.online_time, i.offline_time,
  i.status_id, i.type_id, a.active_price, a.active_start_time, a.active_end_time, a.active_price AS aprice,
  NULL AS ainit_amount, NULL AS aper_limit, i.per_limit AS remain_amount
FROM commodity_item i
  JOIN commodity_store_relate r ON r.commodity_id = i.commodity_id
  LEFT JOIN commodity_activity a ON a.item_id = i.id AND a.status = 2
WHERE i.status_id = 2;

CREATE OR REPLACE VIEW commodity_activity_view AS
SELECT a.id, a.item_id, a.type, a.active_price, a.active_start_time, a.active_end_time, a.status, a.status_name,
  i.commodity_id, c.user_id, c.name, i.norms_name, i.price
FROM commodity_activity a JOIN commodity_item i ON i.id = a.item_id JOIN commodity c ON c.id = i.commodity_id;

CREATE OR REPLACE VIEW commodity_store_relate_view AS
SELECT r.id, r.store_id, r.commodity_id, r.user_id, c.name, c.category_id, c.category_name, c.unit, c.details, r.create_time
FROM commodity_store_relate r JOIN commodity c ON c.id = r.commodity_id;

-- one row per table and weekday slot
CREATE OR REPLACE VIEW dinner_table_view AS
SELECT t.id, t.store_id, t.name, t.num, t.type_id, ty.lower_limit, ty.upper_limit, b.week_id, w.week, b.booking_time, b.lower_consume
FROM dinner_table t
  LEFT JOIN dinner_table_type ty ON ty.id = t.type_id
  LEFT JOIN dinner_table_business b ON b.table_id = t.id
  LEFT JOIN dinner_table_week w ON w.id = b.week_id;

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

-- order
-- Trade and TradeNew share the trade table (trade_new is its updatable view); a booking-table trade (TradeTable) gets its
-- id from the database, so id is AUTO_INCREMENT; its table details are in trade_table, a scanning trade is marked in
-- trade_scanning, both under the trade's id
CREATE TABLE IF NOT EXISTS trade (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_id BIGINT,
  user_name VARCHAR(255),
  user_mobile VARCHAR(255),
  business_user_id BIGINT,
  store_id BIGINT,
  store_name VARCHAR(255),
  code VARCHAR(255),
  out_trade_code VARCHAR(255),
  consumer_password VARCHAR(255),
  title VARCHAR(255),
  details TEXT,
  type VARCHAR(255),
  type_id BIGINT,
  status VARCHAR(255),
  status_id INT,
  price FLOAT,
  payment FLOAT,
  discount_fee FLOAT,
  coupon_id BIGINT,
  coupon_name VARCHAR(255),
  pay_channel VARCHAR(255),
  pay_channel_id INT,
  is_trade_pay INT,
  is_trade_end INT,
  is_booking INT,
  is_comment INT,
  is_can_comment INT,
  meal_num INT,
  meal_locations VARCHAR(255),
  dinner_table_code VARCHAR(255),
  dinner_table_type VARCHAR(255),
  time_out_date DATETIME,
  create_time DATETIME,
  meal_date DATETIME,
  refund_status VARCHAR(255),
  refund_status_id INT,
  refund_detail TEXT,
  suggest VARCHAR(255),
  is_partner INT,
  store_address VARCHAR(255),
  store_mobile VARCHAR(255)
);

CREATE OR REPLACE VIEW trade_new AS SELECT * FROM trade;

CREATE TABLE IF NOT EXISTS trade_table (
  id BIGINT NOT NULL PRIMARY KEY,
  contact VARCHAR(255),
  contact_moblie VARCHAR(255),
  sex VARCHAR(255),
  sex_id INT,
  table_id BIGINT,
  table_code VARCHAR(255),
  table_num VARCHAR(255),
  table_type VARCHAR(255),
  lower_consume FLOAT,
  invite_num INT,
  invite_time DATETIME,
  book_end_time DATETIME
);

CREATE TABLE IF NOT EXISTS trade_scanning (
  id BIGINT NOT NULL PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS trade_log (
  id BIGINT NOT NULL PRIMARY KEY,
  trade_id BIGINT,
  trade_code VARCHAR(255),
  action VARCHAR(255),
  action_id INT,
  user_id BIGINT,
  user_name VARCHAR(255),
  b_user_id BIGINT,
  store_id BIGINT,
  store_name VARCHAR(255),
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS trade_print (
  id BIGINT NOT NULL PRIMARY KEY,
  trade_id BIGINT,
  trade_code VARCHAR(255),
  is_print VARCHAR(255),
  is_print_id INT,
  user_id BIGINT,
  user_name VARCHAR(255),
  b_user_id BIGINT,
  store_id BIGINT,
  store_name VARCHAR(255),
  create_time DATETIME,
  update_time DATETIME
);

CREATE TABLE IF NOT EXISTS orders (
  id BIGINT NOT NULL PRIMARY KEY,
  trade_id BIGINT,
  code VARCHAR(255),
  type_id BIGINT,
  item_id BIGINT,
  item_title VARCHAR(255),
  num INT,
  price FLOAT,
  payment FLOAT,
  discount_fee FLOAT,
  unit VARCHAR(255),
  norm VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS order_dishes (
  id BIGINT NOT NULL PRIMARY KEY,
  business_id BIGINT,
  dishes_id BIGINT,
  dishes_name VARCHAR(255),
  dishes_price FLOAT,
  num INT,
  type VARCHAR(255),
  type_id INT
);

CREATE TABLE IF NOT EXISTS pay_log (
  id BIGINT NOT NULL PRIMARY KEY,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS alipay_log (
  id BIGINT NOT NULL PRIMARY KEY,
  pay_log_id BIGINT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS alipay_notify (
  id BIGINT NOT NULL PRIMARY KEY,
  out_trade_no VARCHAR(255),
  trade_no VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS alipay_refund_log (
  id BIGINT NOT NULL PRIMARY KEY,
  result_details TEXT
);

CREATE TABLE IF NOT EXISTS alipay_transpay_log (
  id BIGINT NOT NULL PRIMARY KEY,
  success_details TEXT,
  fail_details TEXT
);

CREATE TABLE IF NOT EXISTS booking (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  store_id BIGINT,
  meal_time DATETIME,
  trade_code VARCHAR(255),
  status VARCHAR(255),
  status_id INT
);

CREATE TABLE IF NOT EXISTS booking_dinner (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  user_name VARCHAR(255),
  tel VARCHAR(255),
  store_id BIGINT,
  meal_time DATETIME,
  num INT,
  trade_code VARCHAR(255),
  type VARCHAR(255),
  type_id INT,
  status VARCHAR(255),
  status_id INT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS booking_dinner_setting (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  front_money_type_id INT
);

CREATE TABLE IF NOT EXISTS booking_setting (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS booking_dishes (
  id BIGINT NOT NULL PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS lineup (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  user_name VARCHAR(255),
  store_id BIGINT,
  store_name VARCHAR(255),
  people_number INT,
  no VARCHAR(255),
  move_times INT,
  ranking INT,
  status VARCHAR(255),
  status_id INT
);

CREATE TABLE IF NOT EXISTS lineup_setting (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  be_late_time INT,
  be_late_move INT
);

CREATE TABLE IF NOT EXISTS lineup_dishes (
  id BIGINT NOT NULL PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS scanning (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  user_name VARCHAR(255),
  store_id BIGINT,
  dinner_table_id BIGINT,
  dinner_table VARCHAR(255),
  trade_code VARCHAR(255),
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS product (
  id BIGINT NOT NULL PRIMARY KEY,
  name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS item (
  id BIGINT NOT NULL PRIMARY KEY,
  product_id BIGINT,
  title VARCHAR(255),
  details TEXT,
  price FLOAT,
  num INT
);

CREATE TABLE IF NOT EXISTS service_orders (
  id BIGINT NOT NULL PRIMARY KEY
);

CREATE OR REPLACE VIEW trade_table_view AS
SELECT n.*, t.contact, t.contact_moblie, t.sex, t.sex_id, t.table_id, t.table_code, t.table_num, t.table_type,
  t.lower_consume, t.invite_num, t.invite_time, t.book_end_time
FROM trade n JOIN trade_table t ON t.id = n.id;

CREATE OR REPLACE VIEW trade_scanning_view AS
SELECT n.* FROM trade n JOIN trade_scanning s ON s.id = n.id;

-- a product's items (id is the item's) with the product's name
CREATE OR REPLACE VIEW product_view AS
SELECT i.id, i.product_id, p.name, i.title, i.price, i.num FROM item i JOIN product p ON p.id = i.product_id;

-- sns (store_score is in the store section: the store area writes a store's first row)
CREATE TABLE IF NOT EXISTS dishes_collect (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  dishes_id BIGINT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS dishes_comments (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  dishes_id BIGINT,
  details TEXT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS dishes_score (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  dishes_id BIGINT,
  score FLOAT
);

CREATE TABLE IF NOT EXISTS judge (
  id BIGINT NOT NULL PRIMARY KEY,
  name VARCHAR(255),
  score FLOAT
);

CREATE TABLE IF NOT EXISTS judge_environment (
  id BIGINT NOT NULL PRIMARY KEY,
  name VARCHAR(255),
  score FLOAT
);

CREATE TABLE IF NOT EXISTS judge_service (
  id BIGINT NOT NULL PRIMARY KEY,
  name VARCHAR(255),
  score FLOAT
);

CREATE TABLE IF NOT EXISTS judge_taste (
  id BIGINT NOT NULL PRIMARY KEY,
  name VARCHAR(255),
  score FLOAT
);

CREATE TABLE IF NOT EXISTS letter (
  id BIGINT NOT NULL PRIMARY KEY,
  post_user_id BIGINT,
  post_type_id BIGINT,
  post_type VARCHAR(255),
  re_user_id BIGINT,
  re_user VARCHAR(255),
  re_user_type_id BIGINT,
  re_user_type VARCHAR(255),
  store_id BIGINT,
  store_name VARCHAR(255),
  status_id BIGINT,
  status VARCHAR(255),
  is_reply_id INT,
  is_reply VARCHAR(255),
  post_time DATETIME,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS message (
  id BIGINT NOT NULL PRIMARY KEY,
  title VARCHAR(255),
  content TEXT,
  type_id BIGINT,
  type VARCHAR(255),
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS notice (
  id BIGINT NOT NULL PRIMARY KEY,
  message_id BIGINT,
  type_id BIGINT,
  type VARCHAR(255),
  user_id BIGINT,
  user_name VARCHAR(255),
  store_id BIGINT,
  re_user_type_id BIGINT,
  re_user_type VARCHAR(255),
  status_id BIGINT,
  status VARCHAR(255),
  details TEXT,
  post_time DATETIME,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS store_collect (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  store_id BIGINT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS store_comments (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  user_name VARCHAR(255),
  store_id BIGINT,
  store_name VARCHAR(255),
  trade_id BIGINT,
  trade_code VARCHAR(255),
  details TEXT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS store_environment_score (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  store_id BIGINT,
  trade_id BIGINT,
  trade_code VARCHAR(255),
  score FLOAT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS store_service_score (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  store_id BIGINT,
  trade_id BIGINT,
  trade_code VARCHAR(255),
  score FLOAT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS store_taste_score (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  store_id BIGINT,
  trade_id BIGINT,
  trade_code VARCHAR(255),
  score FLOAT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS tb_sns_store_comment_picture (
  id BIGINT NOT NULL PRIMARY KEY,
  trade_code VARCHAR(255),
  picture_id BIGINT,
  picture VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS tb_sns_store_trade_score (
  id BIGINT NOT NULL PRIMARY KEY,
  trade_code VARCHAR(255),
  score FLOAT,
  b_user_id BIGINT,
  store_id BIGINT,
  store_name VARCHAR(255),
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS user_dishes (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  dishes_id BIGINT
);

CREATE TABLE IF NOT EXISTS user_letter (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  letter_id BIGINT
);

CREATE TABLE IF NOT EXISTS user_notice (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  notice_id BIGINT
);


-- member (the count job inserts its report items with a null id: the database numbers them;
-- member_view: each member with its report's totals and grades, id and member_id both the member's id;
-- member_increase: the members a store gained per day)
CREATE TABLE IF NOT EXISTS `member` (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  store_name VARCHAR(255),
  user_id BIGINT,
  user_name VARCHAR(255),
  member_user_name VARCHAR(255),
  mobile VARCHAR(255),
  email VARCHAR(255),
  birthday DATETIME,
  sex_id INT,
  last_consume_time DATETIME,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS member_item (
  id BIGINT NOT NULL PRIMARY KEY,
  member_id BIGINT,
  user_id BIGINT,
  user_name VARCHAR(255),
  store_id BIGINT,
  store_name VARCHAR(255),
  item_type_id INT,
  item_type VARCHAR(255),
  trade_code VARCHAR(255),
  total_fee FLOAT,
  discount_fee FLOAT,
  payment FLOAT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS member_level (
  id BIGINT NOT NULL PRIMARY KEY,
  member_id BIGINT,
  level_num INT,
  update_time DATETIME
);

CREATE TABLE IF NOT EXISTS member_tag (
  id BIGINT NOT NULL PRIMARY KEY,
  member_id BIGINT,
  user_id BIGINT,
  user_name VARCHAR(255),
  store_id BIGINT,
  store_name VARCHAR(255),
  configure_id BIGINT,
  configure_name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS member_tag_setting (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  configure_name VARCHAR(255),
  is_auto_id INT,
  is_auto VARCHAR(255),
  is_or_and_id INT,
  is_or_and VARCHAR(255),
  is_times_id INT,
  is_times VARCHAR(255),
  times_start INT,
  times_end INT,
  is_money_id INT,
  is_money VARCHAR(255),
  money_start FLOAT,
  money_end FLOAT,
  is_last_time_id INT,
  is_last_time VARCHAR(255),
  last_time_start DATETIME,
  last_time_end DATETIME,
  is_level_id INT,
  is_level VARCHAR(255),
  level_id BIGINT
);

CREATE TABLE IF NOT EXISTS report (
  id BIGINT NOT NULL PRIMARY KEY,
  member_id BIGINT,
  member_name VARCHAR(255),
  user_id BIGINT,
  user_name VARCHAR(255),
  store_id BIGINT,
  store_name VARCHAR(255),
  bussiness_user_id BIGINT,
  money_total FLOAT,
  times_total INT,
  dinner_total INT,
  table_total INT,
  lineup_total INT,
  scanning_total INT,
  level_id BIGINT,
  level VARCHAR(255),
  loyalty_id BIGINT,
  loyalty VARCHAR(255),
  back_id BIGINT,
  back VARCHAR(255),
  lost_id BIGINT,
  lost VARCHAR(255),
  times_id BIGINT,
  times VARCHAR(255),
  money_id BIGINT,
  money VARCHAR(255),
  update_time DATETIME
);

CREATE TABLE IF NOT EXISTS report_item (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  member_id BIGINT,
  member_name VARCHAR(255),
  user_id BIGINT,
  user_name VARCHAR(255),
  store_id BIGINT,
  store_name VARCHAR(255),
  bussiness_user_id BIGINT,
  money_total FLOAT,
  times_total INT,
  dinner_total INT,
  table_total INT,
  lineup_total INT,
  scanning_total INT,
  unit_id INT,
  unit VARCHAR(255),
  start_time DATETIME,
  end_time DATETIME,
  update_time DATETIME
);

CREATE TABLE IF NOT EXISTS consume (
  id BIGINT NOT NULL PRIMARY KEY,
  member_id BIGINT,
  user_id BIGINT,
  user_name VARCHAR(255),
  store_id BIGINT,
  store_name VARCHAR(255),
  money FLOAT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS invite (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  type_id INT,
  type VARCHAR(255),
  send_type_id INT,
  send_type VARCHAR(255),
  send_time_type_id INT,
  send_time_type VARCHAR(255),
  send_date DATETIME,
  send_time DATETIME,
  pre_day INT,
  is_letter INT,
  letter TEXT,
  is_sms INT,
  sms TEXT,
  is_coupon INT,
  coupon_id BIGINT,
  status_id INT,
  status VARCHAR(255),
  is_delete_id INT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS invite_item (
  id BIGINT NOT NULL PRIMARY KEY,
  invite_id BIGINT,
  user_id BIGINT,
  store_id BIGINT,
  store_name VARCHAR(255),
  bussiness_user_id BIGINT,
  status_id INT,
  status VARCHAR(255),
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS level_discount (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  level_id BIGINT,
  level_name VARCHAR(255),
  discount FLOAT
);

CREATE TABLE IF NOT EXISTS level_setting (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  level_id BIGINT,
  level_name VARCHAR(255),
  times INT,
  money FLOAT
);

CREATE TABLE IF NOT EXISTS loyalty_cycle (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  configure_id BIGINT
);

CREATE TABLE IF NOT EXISTS loyalty_setting (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  loyaltyl_id BIGINT,
  loyaltyl_name VARCHAR(255),
  times INT,
  money FLOAT
);

CREATE OR REPLACE VIEW member_view AS
  SELECT m.id, m.id AS member_id, m.store_id, m.store_name, m.user_id, m.user_name, m.last_consume_time,
    r.times_total, r.money_total, r.level_id, r.level
  FROM `member` m LEFT JOIN report r ON r.member_id = m.id;

CREATE OR REPLACE VIEW member_increase AS
  SELECT MIN(id) AS id, store_id, DATE(create_time) AS increase_date, COUNT(*) AS increase_num
  FROM `member` GROUP BY store_id, DATE(create_time);
