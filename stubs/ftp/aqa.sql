-- The shop's catalogue, from which the FTP server's stand-in builds aqa.db3 when it starts.
-- Dates come from the day it starts, so the calendar and the offers always have rows.
CREATE TABLE peces (nombre TEXT, cientifico TEXT, imagen TEXT, clasificacion TEXT, disponible TEXT, tamano TEXT, parametros TEXT, comentarios TEXT);
INSERT INTO peces VALUES ('Guppy', 'Poecilia reticulata', 'guppy.jpg', 'comunitario', '1', '5 cm', 'pH 7-8, 22-28 ºC', 'Vivíparo resistente, ideal para empezar.');
INSERT INTO peces VALUES ('Neón', 'Paracheirodon innesi', 'neon.jpg', 'comunitario', '2', '4 cm', 'pH 5-7, 20-26 ºC', 'Vive en grupos de diez o más.');
INSERT INTO peces VALUES ('Corydora', 'Corydoras paleatus', 'corydora.jpg', 'comunitario', '1', '6 cm', 'pH 6-7.5, 20-25 ºC', 'Limpia el fondo del acuario.');
INSERT INTO peces VALUES ('Platy', 'Xiphophorus maculatus', 'guppy.jpg', 'comunitario', '0', '5 cm', 'pH 7-8, 20-26 ºC', 'Agotado.');
INSERT INTO peces VALUES ('Betta', 'Betta splendens', 'neon.jpg', 'nano', '1', '6 cm', 'pH 6-7.5, 24-30 ºC', 'Un macho por acuario.');
INSERT INTO peces VALUES ('Ramirezi', 'Mikrogeophagus ramirezi', 'guppy.jpg', 'ciclidop', '2', '7 cm', 'pH 5-7, 26-30 ºC', 'Cíclido enano de Venezuela.');
INSERT INTO peces VALUES ('Disco azul', 'Symphysodon aequifasciata', 'neon.jpg', 'discos', '1', '15 cm', 'pH 5-6.5, 28-31 ºC', 'Agua blanda y muy limpia.');
CREATE TABLE plantas (nombre TEXT, imagen TEXT, dificultad TEXT, disponible TEXT, origen TEXT, crecimiento TEXT, altura TEXT, luz TEXT, co2 TEXT);
INSERT INTO plantas VALUES ('Anubias nana', 'anubias.jpg', 'easy', '1', 'África', 'Lento', '10 cm', 'Baja', 'Baja');
INSERT INTO plantas VALUES ('Musgo de Java', 'musgo.jpg', 'easy', '1', 'Asia', 'Medio', '5 cm', 'Baja', 'Baja');
INSERT INTO plantas VALUES ('Cabomba', 'cabomba.jpg', 'medium', '1', 'América', 'Rápido', '50 cm', 'Alta', 'Media');
INSERT INTO plantas VALUES ('Rotala', 'cabomba.jpg', 'medium', '0', 'Asia', 'Rápido', '40 cm', 'Alta', 'Media');
INSERT INTO plantas VALUES ('Glosostigma', 'anubias.jpg', 'advanced', '1', 'Oceanía', 'Medio', '3 cm', 'Muy alta', 'Alta');
CREATE TABLE calendario (dia INTEGER, mes INTEGER, ano INTEGER, tipo INTEGER, evento TEXT, profesor TEXT, horario TEXT, descripcion TEXT);
INSERT INTO calendario SELECT 5, CAST(strftime('%m', 'now', 'localtime') AS INTEGER), CAST(strftime('%Y', 'now', 'localtime') AS INTEGER), 1, 'Importación de peces de Asia', '', '', 'Llegan ciprínidos y anabántidos.';
INSERT INTO calendario SELECT 12, CAST(strftime('%m', 'now', 'localtime') AS INTEGER), CAST(strftime('%Y', 'now', 'localtime') AS INTEGER), 2, 'Llegada de plantas de tallo', '', '', 'Cabombas y rotalas.';
INSERT INTO calendario SELECT 12, CAST(strftime('%m', 'now', 'localtime') AS INTEGER), CAST(strftime('%Y', 'now', 'localtime') AS INTEGER), 3, 'Taller de aquascaping', 'Jordi Puig', '10:00 - 13:00', 'Diseño de un paisaje.';
INSERT INTO calendario SELECT 20, CAST(strftime('%m', 'now', 'localtime') AS INTEGER), CAST(strftime('%Y', 'now', 'localtime') AS INTEGER), 3, 'Taller de iniciación', 'Marta Soler', '18:00 - 20:00', 'Montaje de un primer acuario.';
INSERT INTO calendario SELECT 25, CAST(strftime('%m', 'now', 'localtime') AS INTEGER), CAST(strftime('%Y', 'now', 'localtime') AS INTEGER), 2, 'Plantas de temporada', '', '', 'Anubias y musgos.';
-- the same month a year before, which this month's calendar leaves out
INSERT INTO calendario SELECT 8, CAST(strftime('%m', 'now', 'localtime') AS INTEGER), CAST(strftime('%Y', 'now', 'localtime') AS INTEGER) - 1, 1, 'Importación de peces de África', '', '', 'Llegan cíclidos del lago Malawi.';
CREATE TABLE ofertas (img TEXT, fechafin TEXT);
INSERT INTO ofertas SELECT 'oferta1.jpg', strftime('%d/%m/%Y', 'now', 'localtime', '+10 days');
INSERT INTO ofertas SELECT 'oferta2.jpg', strftime('%d/%m/%Y', 'now', 'localtime');
INSERT INTO ofertas SELECT 'oferta3.jpg', strftime('%d/%m/%Y', 'now', 'localtime', '-5 days');
CREATE TABLE cupones (img TEXT, fechafin TEXT);
INSERT INTO cupones SELECT 'cupon1.jpg', strftime('%d/%m/%Y', 'now', 'localtime', '+30 days');
INSERT INTO cupones SELECT 'cupon2.jpg', strftime('%d/%m/%Y', 'now', 'localtime', '-1 days');
