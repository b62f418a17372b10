CREATE TABLE IF NOT EXISTS goview_project (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  project_name VARCHAR(255) NOT NULL,
  state INT,
  index_image VARCHAR(1024),
  remarks VARCHAR(1024),
  create_time DATETIME,
  tenant_id BIGINT NOT NULL
);

CREATE TABLE IF NOT EXISTS goview_project_data (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  project_id VARCHAR(64) NOT NULL,
  content LONGTEXT,
  tenant_id BIGINT NOT NULL
);
