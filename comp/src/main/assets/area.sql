CREATE TABLE area (area_id INTEGER PRIMARY KEY, city_name TEXT NOT NULL, area_name TEXT NOT NULL);
CREATE TABLE sales_point (id INTEGER PRIMARY KEY, area_id INTEGER NOT NULL, name TEXT, address TEXT, phone TEXT);
-- Sample rows, for trying the screen: two districts and their sales points.
INSERT INTO area VALUES (110108, '北京市', '海淀区'), (110105, '北京市', '朝阳区');
INSERT INTO sales_point (area_id, name, address, phone) VALUES
    (110108, '中关村售票点', '海淀区中关村大街1号', '010-00000001'),
    (110108, '五道口售票点', '海淀区成府路2号', '010-00000002'),
    (110108, '公主坟售票点', '海淀区复兴路3号', '010-00000003'),
    (110105, '国贸售票点', '朝阳区建国门外大街4号', '010-00000004'),
    (110105, '望京售票点', '朝阳区望京街5号', '010-00000005');
