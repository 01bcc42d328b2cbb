exports.id = 'com.obsato.titaniumeventkit';
