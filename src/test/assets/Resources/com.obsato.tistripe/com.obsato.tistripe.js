exports.id = 'com.obsato.tistripe';
