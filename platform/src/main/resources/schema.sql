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

