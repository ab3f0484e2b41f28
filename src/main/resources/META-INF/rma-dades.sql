INSERT INTO RmatbCalrecurs (idCalrecurs, idUnitat, idRecurs, data, obert) VALUES (1, 2, 1, '2026-03-04', false);
INSERT INTO RmatbCalrecurs (idCalrecurs, idUnitat, idRecurs, data, obert) VALUES (2, 2, 1, '2026-03-14', true);
