exports.id = 'ti.bottomsheet';
