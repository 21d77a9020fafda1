CREATE TABLE citta (id INTEGER PRIMARY KEY, nome TEXT, lat REAL, lon REAL, webcam TEXT);
INSERT INTO citta (id, nome, lat, lon, webcam) VALUES (1, 'Roma', 41.9028, 12.4964, 'http://webcam.example.com/roma.jpg');
INSERT INTO citta (id, nome, lat, lon, webcam) VALUES (2, 'Milano', 45.4642, 9.1919, 'http://webcam.example.com/milano.jpg');
INSERT INTO citta (id, nome, lat, lon, webcam) VALUES (3, 'Napoli', 40.8518, 14.2681, 'http://webcam.example.com/napoli.jpg');
INSERT INTO citta (id, nome, lat, lon, webcam) VALUES (4, 'Torino', 45.0703, 7.6869, 'http://webcam.example.com/torino.jpg');
INSERT INTO citta (id, nome, lat, lon, webcam) VALUES (5, 'Firenze', 43.7696, 11.2558, 'http://webcam.example.com/firenze.jpg');
INSERT INTO citta (id, nome, lat, lon, webcam) VALUES (6, 'Venezia', 45.4408, 12.3155, 'http://webcam.example.com/venezia.jpg');
INSERT INTO citta (id, nome, lat, lon, webcam) VALUES (7, 'Bologna', 44.4949, 11.3426, 'http://webcam.example.com/bologna.jpg');
INSERT INTO citta (id, nome, lat, lon, webcam) VALUES (8, 'Palermo', 38.1157, 13.3615, 'http://webcam.example.com/palermo.jpg');
