-- 用户表
CREATE TABLE IF NOT EXISTS user (
	id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	email VARCHAR(128) NOT NULL UNIQUE,
	password CHAR(32) NOT NULL
) DEFAULT CHARSET=utf8mb4;

-- 示例用户，密码为"123456"的MD5
INSERT IGNORE INTO user (id, email, password) VALUES (1, 'demo@localhost', 'e10adc3949ba59abbe56e057f20f883e');
